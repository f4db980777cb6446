/*
 * Runnable callback that passes true to setBooleanSetting2 on the settings screen it holds.
 */
package pw.mirivia.ui.popup;

final class SetOwnerBoolTrueAction implements Runnable {
   private SettingsScreen screen;

   SetOwnerBoolTrueAction(SettingsScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.setBooleanSetting2(true);
   }
}
