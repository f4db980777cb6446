/*
 * Records the privacy policy as offered and the EULA as accepted in settings, then hides the
 * option dialog.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class SignOutRunnable implements Runnable {

  private MainMenuScreen owner;

  SignOutRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Main.getSettings().markPrivacyPolicyOffered();
    Main.getSettings().acceptEula();
    Main.getGame().hideOption();
  }
}
