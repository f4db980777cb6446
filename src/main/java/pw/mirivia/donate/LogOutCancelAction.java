/*
 * Closes the logout confirmation dialog and leaves the user logged in; the stored task is never
 * read.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class LogOutCancelAction implements Runnable {

	private LogOutTask task;

	LogOutCancelAction(final LogOutTask logOutTask) {

		task = logOutTask;

	}

	@Override
	public void run() {

		Main.getGame().hideOption();

	}

}
