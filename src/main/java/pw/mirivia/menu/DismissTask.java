package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Scheduled 2000 ms after a PVP start; calls Screens.showPvpLobby().
 */
final class DismissTask implements Runnable {

	private StartCheckTask parent;

	DismissTask(StartCheckTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Main.getScreens()
				.showPvpLobby();
	}
}
