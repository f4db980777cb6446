/*
 * Runnable callback that calls selectEnglish on the settings screen it was built with.
 */
package pw.mirivia.ui.popup;

final class SelectEnglishAction implements Runnable {
   private SettingsScreen screen;

   SelectEnglishAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.selectEnglish();
   }
}
