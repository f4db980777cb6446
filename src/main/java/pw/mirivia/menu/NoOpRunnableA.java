/*
 * Runnable whose run does nothing; it only holds the menu screen.
 */
package pw.mirivia.menu;

final class NoOpRunnableA implements Runnable {

  private MainMenuScreen owner;

  @Override
  public final void run() {
  }

  NoOpRunnableA(MainMenuScreen owner) {
    this.owner = owner;
  }
}
