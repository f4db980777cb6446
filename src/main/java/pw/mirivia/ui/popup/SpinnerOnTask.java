package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Switches the game screen to spectating; the dialog reference is held but never read.
 */
final class SpinnerOnTask implements Runnable {
	private MainMenu dialog;
	SpinnerOnTask(final MainMenu dialog) {
		this.dialog = dialog;
	}
	@Override
	public void run() {
		Main.getScreens().getGameScreen().setSpectator(true);
	}
}
