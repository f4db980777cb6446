/*
 * Runnable that clears the game state with clearAll before opening "pvparena1" with the
 * connection's newPort, so the new game starts from an empty state.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

final class PvpArenaRejoinTask implements Runnable {
	private LobbyConnection connection;

	PvpArenaRejoinTask(LobbyConnection listener) {
        this.connection = listener;
	}

	@Override
	public final void run() {
		Main.getGame().clearAll();
		Main.getScreens().openGame(new GameServer(connection.newPort, "pvparena1"), false);
	}
}
