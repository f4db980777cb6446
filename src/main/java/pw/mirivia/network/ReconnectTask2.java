/*
 * When a game screen exists, logs the reconnect, marks the screen for restart and hides the reboot
 * notice. It then resets the packet protocol version, reopens level options for the current match
 * and syncs the overlay.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import pw.mirivia.app.Main;
import pw.mirivia.menu.GameScreen;

final class ReconnectTask2 implements Runnable {

  private NetworkContext client;

  ReconnectTask2(NetworkContext client) {
    this.client = client;
  }

  public final void run() {
    GameScreen screen = Main.getScreens().getGameScreen();
    if (screen != null) {
      Gdx.app.log("Game", "Trying to reconnect after scheduled reboot...");
      screen.markRestart();
      screen.getHud().hideRebootNotice();
      PacketHandler.resetProtocolVersion();
      Main.getScreens().showLevelOptions(screen.getMatch(), false);
      Main.getOverlay().syncState();
    }
  }

}
