/*
 * No action of the free PvP dialog; it closes the dialog without touching lobby state.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class FreePvpDecline implements Runnable {

	private FreePvpClickListener parent;
	
	FreePvpDecline(FreePvpClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Main.getGame().hideOption();
	}
	
}
