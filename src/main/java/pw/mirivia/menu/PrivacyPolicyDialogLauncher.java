/*
 * Shows the privacy policy as a confirm dialog with an OK button, with the iOS text on iOS and the
 * standard text elsewhere. Accepting stores consent through PrivacyAcceptTask; declining does
 * nothing.
 */
package pw.mirivia.menu;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;

final class PrivacyPolicyDialogLauncher implements Runnable {

  /**
   * Read by PrivacyAcceptTask to request notification permission.
   */
  final MainMenuScreen owner;

  @Override
  public final void run() {
    Main.getGame().showConfirmDialog(Strings.PRIVACY_POLICY.get(),
        PlatformUtil.isIOS() ? Strings.PRIVACY_POLICY_TEXT_IOS.get()
            : Strings.PRIVACY_POLICY_TEXT.get(),
        Strings.OK.get(),
        new PrivacyAcceptTask(this),
        new PrivacyDeclineTask(this));
  }

  PrivacyPolicyDialogLauncher(MainMenuScreen owner) {
    this.owner = owner;
  }
}
