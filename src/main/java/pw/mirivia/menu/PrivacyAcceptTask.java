/*
 * Accept step of the privacy confirm dialog: logs the acceptance, stores the decision and hides
 * the dialog.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.Gdx;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;

final class PrivacyAcceptTask implements Runnable {

  private PrivacyPolicyDialogLauncher launcher;

  @Override
  public final void run() {
    Gdx.app.log("OneSignal",
        "User has accepted privacy policy");
    // Off Android only the offer is marked. On Android consent is set to yes instead, and the
    // notification permission request runs after the dialog is hidden.
    if (!PlatformUtil.isAndroid()) {
      Main.getSettings().markPrivacyPolicyOffered();
    }
    if (PlatformUtil.isAndroid()) {
      Main.getDesktopHandler();
      Main.getSettings().setConsentYes();
    }
    Main.getGame().hideConfirm();
    if (PlatformUtil.isAndroid()) {
      launcher.owner.requestNotificationsPermission();
    }
  }

  PrivacyAcceptTask(PrivacyPolicyDialogLauncher launcher) {
    this.launcher = launcher;
  }
}
