package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Turns the screen spinner on; the dialog reference is held but never read.
 */
final class SpinnerOnTask implements Runnable {
	private MainMenu dialog;
	SpinnerOnTask(final MainMenu dialog) {
		this.dialog = dialog;
	}
	@Override
	public void run() {
		Main.getScreens().setSpinner(true);
	}
}
