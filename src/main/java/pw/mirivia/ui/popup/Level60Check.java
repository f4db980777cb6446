/*
 * Checkable active only when the rudeness level equals 60 exactly; the comparison is plain integer
 * equality with no range at all.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class Level60Check implements Checkable {
   private SettingsScreen screen;

   Level60Check(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().getRudenessLevel() == 60;
   }
}
