/*
 * Dialog callback bound to the balance log screen; running it calls hideOption on the game and
 * does nothing else.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Closes the open confirm dialog.
 */
final class DialogCloseAction implements Runnable {
	
	private BalanceLogScreen	owner;
	
	DialogCloseAction(BalanceLogScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		Main.getGame().hideOption();
	}
	
}
