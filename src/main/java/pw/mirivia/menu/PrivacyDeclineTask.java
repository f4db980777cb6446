/*
 * Decline callback of the privacy confirm dialog; it does nothing, so no consent is stored.
 */
package pw.mirivia.menu;

final class PrivacyDeclineTask implements Runnable {

  private PrivacyPolicyDialogLauncher launcher;

  @Override
  public final void run() {
  }

  PrivacyDeclineTask(PrivacyPolicyDialogLauncher launcher) {
    this.launcher = launcher;
  }
}
