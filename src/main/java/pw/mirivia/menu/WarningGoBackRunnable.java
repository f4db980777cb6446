package pw.mirivia.menu;

/**
 * Going back from the warning shows the EULA again.
 */
final class WarningGoBackRunnable implements Runnable {

  private MainMenuScreen owner;

  WarningGoBackRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    MainMenuScreen.showEulaDialog(owner);
  }
}
