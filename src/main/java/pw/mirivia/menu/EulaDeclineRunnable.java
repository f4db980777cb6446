package pw.mirivia.menu;

/**
 * Declining the EULA opens the warning that it must be accepted.
 */
final class EulaDeclineRunnable implements Runnable {

  private MainMenuScreen owner;

  EulaDeclineRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    MainMenuScreen.showMustAcceptDialog(owner);
  }
}
