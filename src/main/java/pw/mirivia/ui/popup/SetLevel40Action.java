/*
 * Runnable callback that passes the value 40 to the settings screen's setIntSetting2 method.
 */
package pw.mirivia.ui.popup;

final class SetLevel40Action implements Runnable {
   private SettingsScreen screen;

   SetLevel40Action(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.setIntSetting2(40);
   }
}
