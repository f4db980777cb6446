/*
 * Click handler that BaseScreen.show() attaches to the version label. Each click, wherever it
 * lands, asks the game to build its version dialog.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class BackClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

  private BaseScreen screen;

  @Override
  public final void clicked(final com.badlogic.gdx.scenes.scene2d.InputEvent event,
      final float x, final float y) {
    Main.getGame().buildVersionDialog();
  }

  BackClickListener(final BaseScreen screen) {
    super();
    this.screen = screen;
  }
}
