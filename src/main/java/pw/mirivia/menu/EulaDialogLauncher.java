/*
 * Gate before the profile screen. Until settings report the EULA accepted, it shows the EULA
 * dialog with agree, decline and no-op tasks; after that it opens the profile directly.
 */
package pw.mirivia.menu;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;

final class EulaDialogLauncher implements Runnable {

  private MainMenuScreen owner;

  @Override
  public final void run() {
    // Checked on every run, so the dialog comes back after a decline.
    if (!Main.getSettings().isEulaAccepted()) {
      Main.getGame().showDialog("End User License Agreement",
          Strings.EULA.get(), "I agree",
          "I decline",
          new EulaAcceptTask(this),
          new EulaDeclineTask(this),
          new EulaNoOpTask(this));
    } else {
      Main.getScreens().showProfile(true);
    }
  }

  EulaDialogLauncher(MainMenuScreen owner) {
    this.owner = owner;
  }
}
