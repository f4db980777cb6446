/*
 * Opens the main menu only when the startup-popup setting is enabled; otherwise it does nothing.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class ConditionalMenuTask implements Runnable {

	private GameScreen screen;

	ConditionalMenuTask(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void run() {
		if (Main.getSettings().isStartupPopupEnabled()) {
			Main.getGame().showMenu();
		}
	}
}
