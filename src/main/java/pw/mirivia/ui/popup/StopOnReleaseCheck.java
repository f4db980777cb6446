/*
 * Checkable reporting the stop-on-release setting, read live from the shared settings each time
 * isActive is asked.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class StopOnReleaseCheck implements Checkable {
   private SettingsScreen screen;

   StopOnReleaseCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().isStopOnRelease();
   }
}
