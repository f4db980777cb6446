/*
 * Clears the nickname and name fields unless the nickname field matches the stored user name. In a
 * game it then resets the view; otherwise it closes the menu and removes the dialog.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.cell.Config;
import pw.mirivia.app.Main;
import pw.mirivia.menu.GameScreen;

final class NameValidateTask implements Runnable {

	private MainMenu dialog;
	
	NameValidateTask(final MainMenu dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		// An empty field, or one that differs from the stored name, clears both fields; for
		// example, stored "Ann" with "Bob" in the field clears both.
		if (dialog.nickField.getText().isEmpty() || !Main.getSettings().getUserName().equals(dialog.nickField.getText())) {
			dialog.nickField.clear();
			dialog.nameField.clear();
		}
		// While in game the dialog stays open; only zoom is reset and spectating ended.
		if (Main.getScreens().isInGame()) {
			final GameScreen gameScreen = Main.getScreens().getGameScreen();
			if (gameScreen != null) {
				gameScreen.resetZoom();
			}
			gameScreen.setSpectator(false);
			return;
		}
		// Outside a game, the menu is closed and this dialog is detached from its stage.
		Main.getGame().closeMenu();
		dialog.remove();
	}
}
