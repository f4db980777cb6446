/*
 * Marks both the account and the profile as synced in the settings, setting the account flag
 * first.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class EnableSettingsTask implements Runnable {

	private GameScreen screen;

	EnableSettingsTask(final GameScreen screen1) {
		this.screen = screen1;
	}

	@Override
	public final void run() {
		Main.getSettings().setAccountSynced(true);
		Main.getSettings().setProfileSynced(true);
	}
}
