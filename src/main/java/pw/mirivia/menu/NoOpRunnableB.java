/*
 * Runnable whose run does nothing; it only holds the menu screen.
 */
package pw.mirivia.menu;

final class NoOpRunnableB implements Runnable {

  private MainMenuScreen owner;

  @Override
  public final void run() {
  }

  NoOpRunnableB(MainMenuScreen owner) {
    this.owner = owner;
  }
}
