/*
 * Toggles the edited clan's favourite state through the profile, passing its current enabled flag,
 * or false when no clan is being edited.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class OpenPurchaseRunnable implements Runnable {

    private ClanPurchasingScreen screen;

    OpenPurchaseRunnable(final ClanPurchasingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        boolean enabled = false;
        if (screen.donation != null) {
            enabled = screen.donation.isEnabled();
        }
        Main.getProfile().toggleFavorite(null, screen.donation, enabled);
    }

}
