/*
 * Yes action of the free PvP dialog: stores the chosen player as the lobby screen's listener,
 * passes its ID and name to the lobby, then closes the dialog.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class FreePvpConfirm implements Runnable {
	
	private FreePvpClickListener parent;
	
	FreePvpConfirm(FreePvpClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		parent.parent.owner.listener = parent.entry;
		Main.getServiceHub().getLobby().showRequestedBy(parent.entry.getDonId(), (CharSequence) parent.entry.getDisplayName());
		Main.getGame().hideOption();
	}
	
}
