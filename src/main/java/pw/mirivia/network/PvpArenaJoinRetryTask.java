package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

final class PvpArenaJoinRetryTask implements Runnable {
	private RewarmupListener connection;

	PvpArenaJoinRetryTask(RewarmupListener listener) {
        this.connection = listener;
	}

	@Override
	public final void run() {
		Main.getScreens().openGame(new GameServer(connection.serverId, "pvparena1"), false);
	}
}
