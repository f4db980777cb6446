/*
 * Yes action of the cancel-request dialog: cancels the player's own lobby request, refreshes the
 * PvP lobby screen, then closes the dialog.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class CancelRequestConfirm implements Runnable {

	private CancelRequestClickListener parent;
	
	CancelRequestConfirm(CancelRequestClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		Main.getServiceHub().getLobby().cancelOwnRequest();
		Main.getScreens().getPvpLobby().refresh();
		Main.getGame().hideOption();
	}
	
}
