/*
 * Closes the tutorial and clears the game. It then either shows the EULA dialog, wired to accept,
 * decline and ignore tasks, or goes straight to the master-name prompt when the EULA was already
 * accepted.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class EulaCheckTask implements Runnable {

	private RegistrationDialog host;

	EulaCheckTask(RegistrationDialog host) {
		this.host = host;
	}

	@Override
	public final void run() {
		Main.getGame().closeTutorial();
		Main.getGame().clearAll();

		if (!Main.getSettings().isEulaAccepted()) {
			Main.getGame().showDialog("End User License Agreement", Strings.EULA.get(),
					"I agree", "I decline",
					new EulaAcceptTask(this), new EulaDeclineTask(this), new EulaIgnoreTask(this));
		} else {
			RegistrationDialog.promptMasterName();
		}

	}
}
