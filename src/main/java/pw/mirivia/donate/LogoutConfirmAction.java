/*
 * Confirm action of the logout dialog: logs out and hides the option, then resets the owning
 * DonateScreen's key icon, hides its labels and badges, and refreshes its balance.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.resources.GameTexture;

final class LogoutConfirmAction implements Runnable {
	private DonateLogoutAction action;

	LogoutConfirmAction(DonateLogoutAction action) {
		this.action = action;
	}

	@Override
	public final void run() {
		Main.getProfile().logout();
		Main.getGame().hideOption();

		this.action.screen.logoutButton.setRegion(GameTexture.KEY_OFF.getRegion());
		this.action.screen.leftBadgeLabel.setVisible(false);
		this.action.screen.statusLabel.setVisible(false);
		this.action.screen.leftBadge.setVisible(false);
		this.action.screen.rightBadge.setVisible(false);
		this.action.screen.refreshBalance();
	}
}
