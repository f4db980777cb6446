/*
 * Click listener with an empty clicked override, so ClickListener still tracks press and hover
 * state but a click triggers nothing.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClickNoopListener extends ClickListener {
   private SettingsScreen screen;

   ClickNoopListener(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void clicked(InputEvent event, float x, float y) {
   }
}
