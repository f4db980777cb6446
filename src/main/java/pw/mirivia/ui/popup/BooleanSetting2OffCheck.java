/*
 * Checkable active exactly when hide-rude-messages is off, returning the negation of the getter
 * that BooleanSetting2Check reads.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class BooleanSetting2OffCheck implements Checkable {
   private SettingsScreen screen;

   BooleanSetting2OffCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return !Main.getSettings().isHideRudeMessages();
   }
}
