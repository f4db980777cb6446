/*
 * Opens the main menu through the game object when run.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class ShowMenuTask implements Runnable {

	private GameScreen screen;

	ShowMenuTask(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void run() {
		Main.getGame().showMenu();
	}
}
