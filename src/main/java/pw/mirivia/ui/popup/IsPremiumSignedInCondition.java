/*
 * Active only when the premium option setting is on and the profile is premium. If either is
 * false, the result is false.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class IsPremiumSignedInCondition implements Checkable {
	private SettingsScreen owner;
	IsPremiumSignedInCondition(SettingsScreen owner) { this.owner = owner; }

	@Override
	public final boolean isActive() {
		if (Main.getSettings().isPremiumOptionEnabled() && Main.getProfile().isPremium()) {
			return true;
		}
		return false;
	}
}
