/*
 * Switches the current game screen into spectator mode and does nothing when no game screen
 * exists.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.menu.GameScreen;

final class SetSpectatorTask implements Runnable {

	private ConnectionManager owner;

	SetSpectatorTask(final ConnectionManager owner1) {
		this.owner = owner1;
	}

	@Override
	public final void run() {
		final GameScreen s1 = Main.getScreens().getGameScreen();
		if (s1 != null) {
			s1.setSpectator(true);
		}
	}
}
