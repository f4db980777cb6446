/*
 * Checkable mirroring the disable-rotating-skins setting, read live from the shared settings on
 * each isActive call so later changes show.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class DisableRotatingSkinsCheck implements Checkable {
   private SettingsScreen screen;

   DisableRotatingSkinsCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isDisableRotatingSkins();
   }
}
