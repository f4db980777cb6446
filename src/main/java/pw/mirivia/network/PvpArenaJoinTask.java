/*
 * Runnable that opens the game on "pvparena1" with the lobby connection's newPort field, which is
 * read when the task runs.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

final class PvpArenaJoinTask implements Runnable {
	private LobbyConnection connection;

	PvpArenaJoinTask(LobbyConnection listener) {
        this.connection = listener;
	}

	@Override
	public final void run() {
		Main.getScreens().openGame(new GameServer(connection.newPort, "pvparena1"), false);
	}
}
