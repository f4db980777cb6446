/*
 * OK action of the alert shown when no server matches a player's motto; it closes that alert
 * through hideConfirm.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class NoServersOkAction implements Runnable {

	private ServerJoinClickListener parent;
	
	NoServersOkAction(ServerJoinClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		Main.getGame().hideConfirm();
	}
	
}
