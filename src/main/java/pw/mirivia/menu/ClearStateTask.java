/*
 * Main-thread step queued by StartCheckTask that reopens the game panel through Main.getGame().
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class ClearStateTask implements Runnable {

	private StartCheckTask parent;

	ClearStateTask(StartCheckTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Main.getGame()
				.openGamePanel();
	}
}
