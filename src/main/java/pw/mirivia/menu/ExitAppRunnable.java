/*
 * Ends the whole JVM process with exit status zero when run.
 */
package pw.mirivia.menu;

final class ExitAppRunnable implements Runnable {

  private MainMenuScreen owner;

  ExitAppRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    System.exit(0);
  }
}
