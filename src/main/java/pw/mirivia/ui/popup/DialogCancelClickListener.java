/*
 * Registered on SocialDialog's glow backdrop; a click there runs the dialog's cancelAction when it
 * is non-null and otherwise does nothing.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogCancelClickListener extends ClickListener {
  private SocialDialog dialog;
  
  DialogCancelClickListener(SocialDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (dialog.cancelAction != null) {
      dialog.cancelAction.run();
    }
  }
}
