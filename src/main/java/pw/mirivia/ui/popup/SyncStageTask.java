/*
 * Gives keyboard focus to the text panel's title label and scroll focus to its scroll pane, on the
 * dialog's stage. It is skipped when either the panel or the stage is missing.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class SyncStageTask implements Runnable {
	
	private MainMenu dialog;
	
	SyncStageTask(final MainMenu dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (Main.getGame().getTextPanel() != null && dialog.getStage() != null) {
			dialog.getStage().setKeyboardFocus(Main.getGame().getTextPanel().titleLabel);
			dialog.getStage().setScrollFocus(Main.getGame().getTextPanel().getScrollPane());
		}
	}
}
