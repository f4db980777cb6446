/*
 * Raises the game's player list and points both keyboard and scroll focus at its players scroll
 * pane, using the menu dialog's stage.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Stage;

import pw.mirivia.app.Main;

final class FocusWindowTask implements Runnable {
	
	private MainMenu dialog;
	
	FocusWindowTask(final MainMenu dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Does nothing when no player list exists.
		if (Main.getGame().getPlayerList() != null) {
			Main.getGame().getPlayerList().toFront();
			final Stage stage = dialog.getStage();
			// With the dialog not on a stage, the list is raised but focus stays where it was.
			if (stage != null) {
				stage.setKeyboardFocus(Main.getGame().getPlayerList().playersScrollPane);
				stage.setScrollFocus(Main.getGame().getPlayerList().playersScrollPane);
			}
		}
	}
}
