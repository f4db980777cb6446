/*
 * Runnable that opens the master-name prompt through RegistrationDialog when run.
 */
package pw.mirivia.screen;

final class InitTask implements Runnable {

	@Override
	public final void run() {
		RegistrationDialog.promptMasterName();
	}
}
