/*
 * Opens the main menu when run, the same behaviour as ShowMenuTask.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class ShowMenuTaskAlt implements Runnable {

	private GameScreen screen;

	ShowMenuTaskAlt(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void run() {
		Main.getGame().showMenu();
	}
}
