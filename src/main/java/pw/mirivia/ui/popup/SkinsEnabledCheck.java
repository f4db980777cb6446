/*
 * Checkable reporting isSkinsEnabled from the shared settings; DownloadSkinsCheck reads this same
 * getter and returns the same result.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class SkinsEnabledCheck implements Checkable {
   private SettingsScreen screen;

   SkinsEnabledCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isSkinsEnabled();
   }
}
