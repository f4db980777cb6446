/*
 * Runnable callback that passes false to setBooleanSetting2 on the settings screen it holds.
 */
package pw.mirivia.ui.popup;

final class SetOwnerBoolFalseAction implements Runnable {
   private SettingsScreen screen;

   SetOwnerBoolFalseAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.setBooleanSetting2(false);
   }
}
