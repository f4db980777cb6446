package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

/**
 * This reflects the stored windowed-mode flag, read fresh on every call.
 */
final class WindowedModeCheck implements Checkable {
   private SettingsScreen screen;

   WindowedModeCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isWindowedMode();
   }
}
