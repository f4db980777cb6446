/*
 * Checkable active only when the rudeness level equals 70 exactly; a level of 80 or above leaves
 * every level check inactive.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class Level70Check implements Checkable {
   private SettingsScreen screen;

   Level70Check(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().getRudenessLevel() == 70;
   }
}
