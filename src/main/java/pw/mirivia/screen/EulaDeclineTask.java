/*
 * Decline handler for the EULA dialog: it saves settings without recording acceptance, then hides
 * the option dialog.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class EulaDeclineTask implements Runnable {

	private EulaCheckTask parent;

	EulaDeclineTask(EulaCheckTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Main.getSettings().save();
		Main.getGame().hideOption();
	}
}
