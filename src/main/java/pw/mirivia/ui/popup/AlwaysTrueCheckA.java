/*
 * Reports an always-active state: isActive fetches the settings, then ignores them and returns
 * true whatever they hold.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class AlwaysTrueCheckA implements Checkable {
   private SettingsScreen screen;

   AlwaysTrueCheckA(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      Main.getSettings();
      return true;
   }
}
