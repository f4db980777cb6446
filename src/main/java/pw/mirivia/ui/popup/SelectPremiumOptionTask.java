/*
 * Toggles the premium option only for a signed-in premium profile. A signed-out or non-premium
 * user gets the premium-only message instead, and nothing changes.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class SelectPremiumOptionTask implements Runnable {
	private SettingsScreen owner;
	SelectPremiumOptionTask(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final void run() {
		if (Main.getProfile().isLoggedIn())		 {
			if (!Main.getProfile().isPremium()) {
				Main.getGame().showMessage(Strings.ONLY_FOR_PREMIUMS.get());
			} else {
				owner.togglePremiumOption();
			}
		} else {
			Main.getGame().showMessage(Strings.ONLY_FOR_PREMIUMS.get());
		}
	}
}
