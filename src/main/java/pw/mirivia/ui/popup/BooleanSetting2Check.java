package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

/**
 * This reflects boolean setting 2 (hide rude messages), which the SetOwnerBool actions write.
 */
final class BooleanSetting2Check implements Checkable {
   private SettingsScreen screen;

   BooleanSetting2Check(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isHideRudeMessages();
   }
}
