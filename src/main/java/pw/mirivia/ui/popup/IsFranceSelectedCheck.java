/*
 * Checkable active when the proxy mode equals "france", as SetFranceAction stores it;
 * Objects.equals tolerates a null mode without throwing.
 */
package pw.mirivia.ui.popup;

import java.util.Objects;
import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsFranceSelectedCheck implements Checkable {
   private SettingsScreen screen;

   IsFranceSelectedCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Objects.equals(Main.getSettings().getProxyMode(), "france");
   }
}
