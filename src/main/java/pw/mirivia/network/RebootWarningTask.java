/*
 * When a game screen exists, sets the HUD reboot notice to the localized reboot text followed by "
 * 1"; otherwise it does nothing.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.resources.Strings;

final class RebootWarningTask implements Runnable {

  private NetworkContext client;

  RebootWarningTask(NetworkContext client) {
    this.client = client;
  }

  public final void run() {
    GameScreen screen = Main.getScreens().getGameScreen();
    if (screen != null) {
      screen.getHud().getRebootNotice().setMessage(Strings.SERVER_IS_REBOOTING.get() + " 1");
    }
  }
}
