/*
 * Runnable that, when run, reads the host RegistrationDialog's dismissAction into a local.
 */
package pw.mirivia.screen;

final class PendingCallbackTask implements Runnable {

	private RegistrationDialog host;

	PendingCallbackTask(RegistrationDialog host) {
		this.host = host;
	}

	@Override
	public final void run() {
		Runnable pending = host.dismissAction;
	}
}
