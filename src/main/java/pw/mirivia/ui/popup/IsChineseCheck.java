/*
 * Checkable active only while the settings language is Language.CN, compared by identity, which is
 * exact for enum constants like this one.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Language;
import pw.mirivia.ui.Checkable;

final class IsChineseCheck implements Checkable {
   private SettingsScreen screen;

   IsChineseCheck(SettingsScreen screen) {
      this.screen = screen;
   }

   public final boolean isActive() {
      return Main.getSettings().getLanguage() == Language.CN;
   }
}
