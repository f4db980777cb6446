package pw.mirivia.domains;

import pw.mirivia.app.Main;

/**
 * Shows the update dialog.
 * 
 *
 */
final class UpdateDialogRunnable implements Runnable {
	
	/**
	 * Link to object
	 */
	@SuppressWarnings("unused")
	private VersionCheckTask check;

	/**
	 * Creates new Runnable
	 * @param versionCheckTask
	 */
	UpdateDialogRunnable(final VersionCheckTask versionCheckTask) {
		// Stored but not read by run().
		this.check = versionCheckTask;
	}

	@Override
	public final void run() {
		// Must run on the main thread because it touches UI state; VersionCheckTask posts it
		// there.
		Main.getScreens().getScreen().show();
	}

}
