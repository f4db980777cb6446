/*
 * Registered on SocialDialog's panel by toFront; its clicked override does nothing, and the panel
 * lies above the glow backdrop.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogBlockClickListener extends ClickListener {
  private SocialDialog dialog;
  
  DialogBlockClickListener(SocialDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y) {
  }
}
