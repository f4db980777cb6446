/*
 * Checkable reporting the show-multi-skins setting, read from the shared settings whenever
 * isActive is called rather than stored.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class ShowMultiSkinsCheck implements Checkable {
   private SettingsScreen screen;

   ShowMultiSkinsCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isShowMultiSkins();
   }
}
