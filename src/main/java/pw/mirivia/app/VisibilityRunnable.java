package pw.mirivia.app;

import pw.mirivia.menu.RatingScreen;
import pw.mirivia.chat.BubbleLayer;

/**
 * Opens RatingScreen with its flag fixed to true, since the constructor never takes a value.
 */
final class VisibilityRunnable implements Runnable {
	private ScreenManager screens;
	private boolean value;
	
	VisibilityRunnable(ScreenManager screens) { 
		this.screens = screens; 
		this.value = true;
	}
	
	@Override
	public final void run() {
		screens.setScreen(new RatingScreen(this.value));
		// Bubble visibility is reapplied after the screen switch, following the season flag as on
		// the other screens.
		BubbleLayer.getInstance().setVisible(Main.getSettings().isNewYearSeason());
	}
}
