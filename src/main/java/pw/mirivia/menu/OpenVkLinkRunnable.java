package pw.mirivia.menu;

import com.badlogic.gdx.Gdx;

/**
 * Opens a fixed social page address through Gdx.net.openURI, leaving handling to the platform.
 */
final class OpenVkLinkRunnable implements Runnable {

  private MainMenuScreen owner;

  OpenVkLinkRunnable(MainMenuScreen owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    Gdx.net.openURI(
        "https://vk.example/sample_game");
  }
}
