/*
 * Checkable active when the proxy mode equals "ge", the string SetGeAction writes; a null mode
 * compares false through Objects.equals.
 */
package pw.mirivia.ui.popup;

import java.util.Objects;
import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsGeSelectedCheck implements Checkable {
   private SettingsScreen screen;

   IsGeSelectedCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Objects.equals(Main.getSettings().getProxyMode(), "ge");
   }
}
