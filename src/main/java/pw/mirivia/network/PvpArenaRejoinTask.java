package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

final class PvpArenaRejoinTask implements Runnable {
	private RewarmupListener connection;

	PvpArenaRejoinTask(RewarmupListener listener) {
        this.connection = listener;
	}

	@Override
	public final void run() {
		Main.getGame().reset();
		Main.getScreens().openGame(new GameServer(connection.serverId, "pvparena1"), false);
	}
}
