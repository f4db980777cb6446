/*
 * Takes the name entered in the prompt and asks the screen to change the master name with the
 * stored donate id and password. The screen is found through the prompt and flow chain. A result
 * that is not a String throws ClassCastException.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.app.ResultCallback;

final class MasterNameResultCallback implements ResultCallback {

	private MasterNamePromptTask task;

	MasterNameResultCallback(final MasterNamePromptTask task1) {
		this.task = task1;
	}

	@Override
	public final void onResult(final Object result) {
		final String newName = (String) result;
		this.task.prompt.flow.screen.changeMasterName(
				Main.getSettings().getDonateId(), Main.getSettings().getDonatePassword(), newName);
	}
}
