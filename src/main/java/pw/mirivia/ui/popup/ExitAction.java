/*
 * Runnable that, when run, has the screen manager reset the game.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ExitAction implements Runnable {

	private PlayerListTable owner;

	ExitAction(PlayerListTable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Main.getScreens().resetGame();
	}

}
