/*
 * Runnable callback that passes the value 50 to the settings screen's setIntSetting2 method.
 */
package pw.mirivia.ui.popup;

final class SetLevel50Action implements Runnable {
   private SettingsScreen screen;

   SetLevel50Action(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.setIntSetting2(50);
   }
}
