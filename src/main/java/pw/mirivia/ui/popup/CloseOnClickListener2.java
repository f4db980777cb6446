package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Listener that passes clicks on to the event and claims every touch-down.
 */
final class CloseOnClickListener2 extends ClickListener {

  private UserBoxDialog screen;

  CloseOnClickListener2(UserBoxDialog screen) {
    this.screen = screen;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // Passes the click to the event before closing, so other listeners do not also act on it.
    event.stop();
  }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    return true;
  }

}
