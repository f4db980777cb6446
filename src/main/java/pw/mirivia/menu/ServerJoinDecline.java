/*
 * No action of the go-to-server dialog; it closes the dialog without changing settings or screens.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class ServerJoinDecline implements Runnable {

	private ServerJoinClickListener parent;
	
	ServerJoinDecline(ServerJoinClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		Main.getGame().hideOption();
	}
	
}
