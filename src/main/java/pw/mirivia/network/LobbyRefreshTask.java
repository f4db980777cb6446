/*
 * Runnable that makes the screens' PvP lobby view refresh itself; every run performs the same
 * call.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class LobbyRefreshTask implements Runnable {
	private LobbyConnection connection;

	LobbyRefreshTask(LobbyConnection listener) {
        this.connection = listener;
    }

	@Override
	public final void run() {
		Main.getScreens().getPvpLobby().refresh();
	}
}
