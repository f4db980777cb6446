package pw.mirivia.menu;

import com.badlogic.gdx.Gdx;

/**
 * Opens a fixed social page address through Gdx.net.openURI, leaving its handling to the platform.
 */
final class OpenFacebookLinkRunnable implements Runnable {

  private MainMenuScreen owner;

  OpenFacebookLinkRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Gdx.net.openURI(
        "https://facebook.example/sample.game");
  }
}
