/*
 * Clears the pending flag on the screen manager and hides the HUD's reboot notice, skipping the
 * notice when no HUD exists.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.chat.GameHud;

final class DisconnectTask implements Runnable {

  private NetworkContext client;

  DisconnectTask(NetworkContext client) {
    this.client = client;
  }

  public final void run() {
    Main.getScreens().setPending(false);
    GameHud hud = Main.getScreens().getHud();
    if (hud != null) {
      hud.hideRebootNotice();
    }
  }
}
