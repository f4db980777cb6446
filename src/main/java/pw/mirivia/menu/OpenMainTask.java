/*
 * Press action for the mode screen that opens the game's settings view.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class OpenMainTask implements Runnable {
	
	private GameModeScreen screen;

	OpenMainTask(GameModeScreen parent) {
		this.screen = parent;
	}

	@Override
	public final void run(){
		Main.getGame().showSettings();
	}
}
