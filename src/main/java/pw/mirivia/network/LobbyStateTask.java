package pw.mirivia.network;

import pw.mirivia.app.Main;

final class LobbyStateTask implements Runnable {
	private LobbyConnection connection;

	LobbyStateTask(LobbyConnection listener) {
        this.connection = listener;
    }

	@Override
	public final void run() {
		// The check is made at run time, not when the task is built.
		if (Main.getScreens().getScreen() == Main.getScreens().getPvpLobby()) {
			connection.welcomeBack();
		} else {
			connection.send("39");
		}
	}
}
