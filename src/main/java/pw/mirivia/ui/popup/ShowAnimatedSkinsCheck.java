/*
 * Checkable reporting the show-animated-skins setting, fetched from the shared settings on each
 * isActive call so it never goes stale.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class ShowAnimatedSkinsCheck implements Checkable {
   private SettingsScreen screen;

   ShowAnimatedSkinsCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isShowAnimatedSkins();
   }
}
