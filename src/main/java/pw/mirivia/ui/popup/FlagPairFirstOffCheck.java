package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

/**
 * This is active when the first pair flag (stickers shown) is false, the state ApplyFlagsFfAction
 * sets.
 */
final class FlagPairFirstOffCheck implements Checkable {
   private SettingsScreen screen;

   FlagPairFirstOffCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return !Main.getSettings().isStickersEnabled();
   }
}
