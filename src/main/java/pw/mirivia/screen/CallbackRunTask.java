/*
 * Runnable that, when run, hands its stored callback to
 * RegistrationDialog.promptMasterNameWithCallback.
 */
package pw.mirivia.screen;

import pw.mirivia.app.ResultCallback;

final class CallbackRunTask implements Runnable {

	private ResultCallback callback;

	CallbackRunTask(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		RegistrationDialog.promptMasterNameWithCallback(this.callback);
	}
}
