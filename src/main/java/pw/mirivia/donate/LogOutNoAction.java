/*
 * Answers no on the logout dialog by closing it, so the profile stays logged in; the task is never
 * read.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class LogOutNoAction implements Runnable {

	private LogOutTask task;

	LogOutNoAction(final LogOutTask logOutTask) {

		task = logOutTask;

	}

	@Override
	public void run() {

		Main.getGame().hideOption();

	}

}
