package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Closes the dialog with closeDialog, not dismissDialog.
 */
final class DialogCloseAction implements Runnable {
	
	private BalanceLogScreen	owner;
	
	DialogCloseAction(BalanceLogScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Main.getGame().closeDialog();
	}
	
}
