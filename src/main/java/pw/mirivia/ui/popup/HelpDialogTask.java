/*
 * Opens a confirm dialog with the help title, the help text and an OK label. Both callbacks it
 * passes hide that dialog again.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class HelpDialogTask implements Runnable {

	private MainMenu dialog;
	
	HelpDialogTask(final MainMenu dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		Main.getGame().showConfirmDialog(Strings.HELP.getText(),
				Strings.HELP_CONTENT.getText(),
				Strings.OK.getText(), 
				new CloseHelpTask(this),
				new DismissHelpTask(this));
	}
}
