package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Hides the option dialog first, then asks the menu screen to request notification permission, the
 * same step the Android privacy path ends with.
 */
final class ResetAndRefreshRunnable implements Runnable {

  private MainMenuScreen owner;

  ResetAndRefreshRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Main.getGame().hideOption();
    owner.requestNotificationsPermission();
  }
}
