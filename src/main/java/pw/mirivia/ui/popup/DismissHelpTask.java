/*
 * Second callback that HelpDialogTask hands to the help confirm dialog; like CloseHelpTask, it
 * hides the confirm dialog when run.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class DismissHelpTask implements Runnable {

	private HelpDialogTask task;
	
	DismissHelpTask(final HelpDialogTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Main.getGame().hideConfirm();
	}
}
