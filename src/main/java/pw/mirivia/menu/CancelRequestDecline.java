/*
 * No action of the cancel-request dialog; it only closes the dialog and leaves the request in
 * place.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class CancelRequestDecline implements Runnable { 

	private CancelRequestClickListener	parent;
	
	CancelRequestDecline(CancelRequestClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		Main.getGame().hideOption();
	}
	
}
