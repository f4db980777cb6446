/*
 * Yes action of the go-to-server dialog: clears the saved server and the reconnect flag, stores
 * the clan house password under the server's ID, then opens the level options for that server.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

final class ServerJoinConfirm implements Runnable {

	private GameServer 					server;
	private ServerJoinClickListener 	parent;
	
	ServerJoinConfirm(ServerJoinClickListener parent, GameServer server) {
		this.parent = parent;
		this.server = server;
	}
	
	@Override
	public final void run() {
		Main.getSettings().clearServer();
		Main.getSettings().setReconnect(false);
		// Reads the password already kept for this server ID and writes it back through
		// setClanHousePassword.
		Main.getSettings().setClanHousePassword(server.getId(), Main.getSettings().getClanHousePasswordFor(server.getId()));
		Main.getScreens().showLevelOptions(server, false);
	}
	
}
