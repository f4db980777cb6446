/*
 * Runnable callback that calls selectArabic on the settings screen it was built with.
 */
package pw.mirivia.ui.popup;

final class SelectArabicAction implements Runnable {
   private SettingsScreen screen;

   SelectArabicAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.selectArabic();
   }
}
