/*
 * Active only when stickers are enabled but not permanent: enabled true with permanent false gives
 * true, while permanent true always gives false.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class ShowOtherCheck implements Checkable {
   private SettingsScreen screen;

   ShowOtherCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isStickersEnabled() && !Main.getSettings().isStickersPermanent();
   }
}
