package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Opens the settings window; the dialog reference is not used.
 */
final class ShowMenuTask implements Runnable {
	
	private MainMenu dialog;
	
	ShowMenuTask(final MainMenu dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Main.getGame().showSettings();
	}
}
