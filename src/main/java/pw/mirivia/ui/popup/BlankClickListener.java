/*
 * Click listener whose clicked callback does nothing, leaving only the press and hover tracking
 * inherited from ClickListener.
 */
package pw.mirivia.ui.popup;

final class BlankClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {


  private GameSetupDialog owner;

  BlankClickListener(GameSetupDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
    // intentionally left blank
  }
}
