/*
 * Switches the screen manager to a new BlankScreen when run.
 */
package pw.mirivia.app;

import pw.mirivia.donate.BlankScreen;

final class ShowScreenRunnable implements Runnable {
	private ScreenManager screens;
	
	ShowScreenRunnable(ScreenManager screens) { 
		this.screens = screens; 
	}
	
	@Override
	public final void run() {
		screens.setScreen(new BlankScreen());
	}
}
