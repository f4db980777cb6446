package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

/**
 * This is active whenever the second pair flag (stickers stay) is true, whatever the first flag
 * holds.
 */
final class FlagPairSecondCheck implements Checkable {
   private SettingsScreen screen;

   FlagPairSecondCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isStickersPermanent();
   }
}
