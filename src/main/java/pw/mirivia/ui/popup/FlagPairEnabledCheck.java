package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

/**
 * This reads a separate enabled flag rather than either flag of the pair.
 */
final class FlagPairEnabledCheck implements Checkable {
   private SettingsScreen screen;

   FlagPairEnabledCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isFlagPairEnabled();
   }
}
