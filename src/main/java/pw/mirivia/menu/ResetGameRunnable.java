package pw.mirivia.menu;

import pw.mirivia.chat.ExternalLinks;

/**
 * Opens the Discord link through ExternalLinks when run; nothing else happens.
 */
final class ResetGameRunnable implements Runnable {

  private MainMenuScreen owner;

  ResetGameRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    ExternalLinks.openDiscord();
  }
}
