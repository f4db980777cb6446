package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Schedules the registration prompt, then hides the loading overlay and closes open dialogs, in that
 * order.
 */
final class ResetTask implements Runnable {
	
	private GameModeScreen screen;
	
	ResetTask(GameModeScreen parent){
		this.screen = parent;
	}
	
	@Override
	public void run(){
		Main.getGame().showRegistration();
		Main.getGame().hideLoading();
		Main.getGame().clearAll();
	}
}
