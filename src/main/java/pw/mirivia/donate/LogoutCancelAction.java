/*
 * Cancel action of the logout dialog; it only hides the option and leaves the login state
 * untouched.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class LogoutCancelAction implements Runnable {

	@SuppressWarnings("unused")
	private DonateLogoutAction action;

	LogoutCancelAction(DonateLogoutAction action) {
		this.action = action;
	}

	@Override
	public final void run() {
		Main.getGame().hideOption();
	}
}
