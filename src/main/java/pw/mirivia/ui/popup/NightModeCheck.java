/*
 * Checkable reporting the night-mode setting, re-read from Main.getSettings on each isActive call
 * rather than cached in the screen.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class NightModeCheck implements Checkable {
   private SettingsScreen screen;

   NightModeCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isNightMode();
   }
}
