/*
 * Third action given to the logout dialog; like the cancel action, it only hides the option.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class LogoutNoAction implements Runnable {

	@SuppressWarnings("unused")
	private DonateLogoutAction action;

	LogoutNoAction(DonateLogoutAction action) {
		this.action = action;
	}

	@Override
	public final void run() {
		Main.getGame().hideOption();
	}
}
