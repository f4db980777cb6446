/*
 * Click listener that ignores clicks, keeping only ClickListener's built-in tracking of press and
 * pointer-over state for its actor.
 */
package pw.mirivia.ui.popup;

final class BlankClickListenerTwo extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {


  private GameSetupDialog owner;

  BlankClickListenerTwo(GameSetupDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
    // intentionally left blank
  }
}
