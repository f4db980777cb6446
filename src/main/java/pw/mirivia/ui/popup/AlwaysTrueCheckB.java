/*
 * Always-active check, identical to AlwaysTrueCheckA: the settings are fetched and discarded, and
 * true is returned every time.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class AlwaysTrueCheckB implements Checkable {
   private SettingsScreen screen;

   AlwaysTrueCheckB(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      Main.getSettings();
      return true;
   }
}
