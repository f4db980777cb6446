/*
 * Click listener that stores a UserBoxDialog and takes no action on a click, neither stopping nor
 * handling the event.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Listener that does nothing on click.
 */
final class NoOpClickListener2 extends ClickListener {

  private UserBoxDialog screen;

  NoOpClickListener2(UserBoxDialog screen) {
    this.screen = screen;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // Do nothing
  }
}
