/*
 * Runnable callback that calls selectChinese on the settings screen it was built with.
 */
package pw.mirivia.ui.popup;

final class SelectChineseAction implements Runnable {
   private SettingsScreen screen;

   SelectChineseAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.selectChinese();
   }
}
