/*
 * Raises the game's rating window and, on the menu dialog's stage, gives its title label keyboard
 * focus and its scroll pane scroll focus.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Stage;

import pw.mirivia.app.Main;

final class FocusSecondWindowTask implements Runnable {
	
	private MainMenu dialog;
	
	FocusSecondWindowTask(final MainMenu dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// Does nothing when no rating window exists.
		if (Main.getGame().getRatingWindow() != null) {
			Main.getGame().getRatingWindow().toFront();
			final Stage stage = dialog.getStage();
			// With the dialog not yet on a stage, the window is still raised but no focus is
			// moved.
			if (stage != null) {
				stage.setKeyboardFocus(Main.getGame().getRatingWindow().titleLabel);
				stage.setScrollFocus(Main.getGame().getRatingWindow().getScrollPane());
			}
		}
	}
}
