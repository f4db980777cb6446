/*
 * Gates a premium-only option. A logged-in premium profile toggles it through togglePremiumOption,
 * while a logged-out or non-premium profile gets the same ONLY_FOR_PREMIUMS message and nothing
 * changes.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class PremiumGateRunnable implements Runnable {
    private SettingsScreen owner;

    PremiumGateRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (Main.getProfile().isLoggedIn()) {
            if (Main.getProfile().isPremium()) {
                this.owner.togglePremiumOption();
            } else {
                Main.getGame().showMessage(Strings.ONLY_FOR_PREMIUMS.getText());
            }
        } else {
            Main.getGame().showMessage(Strings.ONLY_FOR_PREMIUMS.getText());
        }

    }
}
