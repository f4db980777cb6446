/*
 * Callback that HelpDialogTask hands to the help confirm dialog; when run, it hides that confirm
 * dialog through the game object.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class CloseHelpTask implements Runnable {

	private HelpDialogTask task;
	
	CloseHelpTask(final HelpDialogTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Main.getGame().hideConfirm();
	}
}
