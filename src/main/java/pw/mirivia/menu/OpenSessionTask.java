/*
 * Press action for the mode screen that switches to the blank screen.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class OpenSessionTask implements Runnable {
	private GameModeScreen screen;

	OpenSessionTask(GameModeScreen parent) {
		this.screen = parent;
	}

	@Override
	public final void run(){
		Main.getScreens().showBlank();
	}

}
