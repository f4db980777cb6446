/*
 * Checkable mirroring the disable-transparent-skins setting, re-read from the shared settings on
 * every isActive call rather than cached here.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class DisableTransparentSkinsCheck implements Checkable {
   private SettingsScreen screen;

   DisableTransparentSkinsCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isDisableTransparentSkins();
   }
}
