/*
 * Checkable reporting isSkinsEnabled from the shared settings, the same getter SkinsEnabledCheck
 * reads, fetched fresh on every call.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class DownloadSkinsCheck implements Checkable {
   private SettingsScreen screen;

   DownloadSkinsCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isSkinsEnabled();
   }
}
