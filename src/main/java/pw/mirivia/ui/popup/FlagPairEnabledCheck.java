package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

/**
 * This reads the first flag of the pair: stickers are shown.
 */
final class FlagPairEnabledCheck implements Checkable {
   private SettingsScreen screen;

   FlagPairEnabledCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isStickersEnabled();
   }
}
