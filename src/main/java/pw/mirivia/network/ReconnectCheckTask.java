/*
 * Run on the main thread after an abnormal remote close. It marks the game screen for restart and
 * then sets the screens' pending flag; with no game screen it does nothing.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.menu.GameScreen;

final class ReconnectCheckTask implements Runnable {

	private NetworkContext owner;

	ReconnectCheckTask(final NetworkContext owner1) {
		this.owner = owner1;
	}

	@Override
	public final void run() {
		final GameScreen screen = Main.getScreens().getGameScreen();
		if (screen != null) {
			screen.markRestart();
			Main.getScreens().setPending(true);
		}
	}
}
