/*
 * Runnable callback that passes the value 60 to the settings screen's setIntSetting2 method.
 */
package pw.mirivia.ui.popup;

final class SetLevel60Action implements Runnable {
   private SettingsScreen screen;

   SetLevel60Action(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.setIntSetting2(60);
   }
}
