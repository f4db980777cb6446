/*
 * Accept handler for the EULA dialog: it hides the option dialog, records and saves acceptance,
 * then goes on to either the first-run request or the master-name prompt.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class EulaAcceptTask implements Runnable {

	private EulaCheckTask parent;

	EulaAcceptTask(EulaCheckTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Main.getGame().hideOption();
		Main.getSettings().acceptEula();
		Main.getSettings().save();

		// Only a logged-in or guest user whose profile is complete reaches the master-name prompt;
		// every other case calls sendFirstRun.
		if (Main.getSettings().isLoggedIn() || Main.getSettings().isGuestMode()) {
			if (!Main.getSettings().isProfileComplete()) {
				Main.getProfile().sendFirstRun();
				return;
			}

			RegistrationDialog.promptMasterName();
			return;
		}

		Main.getProfile().sendFirstRun();
	}
}
