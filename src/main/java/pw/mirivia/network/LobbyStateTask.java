package pw.mirivia.network;

import pw.mirivia.app.Main;

final class LobbyStateTask implements Runnable {
	private RewarmupListener connection;

	LobbyStateTask(RewarmupListener listener) {
        this.connection = listener;
    }

	@Override
	public final void run() {
		if (Main.getScreens().getCurrentScreen() == Main.getScreens().getPvpLobbyScreen()) {
			connection.sendLobbyState();
		} else {
			connection.send("39");
		}
	}
}
