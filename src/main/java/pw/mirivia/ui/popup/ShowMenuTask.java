package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Returns to the game menu; the dialog reference is not used.
 */
final class ShowMenuTask implements Runnable {
	
	private MainMenu dialog;
	
	ShowMenuTask(final MainMenu dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Main.getGame().showMenu();
	}
}
