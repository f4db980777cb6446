/*
 * Opens the master-name prompt and gives it a callback that keeps a link back to this task.
 * Through that link the callback reaches the flow's screen.
 */
package pw.mirivia.network;

import pw.mirivia.screen.RegistrationDialog;

final class MasterNamePromptTask implements Runnable {

	final RegistrationPromptTask prompt;

	MasterNamePromptTask(final RegistrationPromptTask prompt1) {
		this.prompt = prompt1;
	}

	@Override
	public final void run() {
		RegistrationDialog.promptMasterNameWithCallback(new MasterNameResultCallback(this));
	}
}
