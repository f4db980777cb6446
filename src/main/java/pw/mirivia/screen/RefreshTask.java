/*
 * Runnable that saves settings and then closes the tutorial through Main.getGame().
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class RefreshTask implements Runnable {

	private RegistrationDialog host;

	RefreshTask(RegistrationDialog host) {
		this.host = host;
	}

	@Override
	public final void run() {
		Main.getSettings().save();
		Main.getGame().closeTutorial();
	}
}
