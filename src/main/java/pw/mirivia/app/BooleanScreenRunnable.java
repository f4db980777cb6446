/*
 * Switches the screen manager to a GameModeScreen built with the stored flag, then makes the
 * bubble layer visible only when the settings report the new-year season.
 */
package pw.mirivia.app;

import pw.mirivia.menu.GameModeScreen;
import pw.mirivia.chat.BubbleLayer;

final class BooleanScreenRunnable implements Runnable {
	private ScreenManager screens;
	private boolean value;
	
	BooleanScreenRunnable(ScreenManager screens, boolean value) { 
		this.screens = screens; 
		this.value = value;
	}
	
	@Override
	public final void run() {
		screens.setScreen(new GameModeScreen(this.value));
		BubbleLayer.getInstance().setVisible(Main.getSettings().isNewYearSeason());
	}
}
