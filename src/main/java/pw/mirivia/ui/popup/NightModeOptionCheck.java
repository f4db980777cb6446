/*
 * Checkable that reports isLightTheme, not isNightMode, from the shared settings; NightModeCheck
 * reads the other of these two separate getters.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class NightModeOptionCheck implements Checkable {
   private SettingsScreen screen;

   NightModeOptionCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isLightTheme();
   }
}
