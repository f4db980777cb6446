/*
 * Submit action for the clan form. It reads both fields into nick and password again, as the field
 * listeners do, so the state is current even if no key event fired, then recomputes the price and
 * validates. On success it builds a Clan and passes it, with the picked texture, to the profile to
 * save; the last argument says whether an existing clan is being updated.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Clan;
import pw.mirivia.resources.Strings;

final class SubmitRunnable implements Runnable {

    private ClanPurchasingScreen screen;

    SubmitRunnable(final ClanPurchasingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen.nickField.isDisabled() == false) {
            String normalizedName = ClanPurchasingScreen.trimName(screen.nickField.getText());
            screen.nick = normalizedName.length() > 0 ? normalizedName : null;
        }
        final String normalizedPassAttempt = ClanPurchasingScreen.normalizeShortName(screen.passwordField.getText());
        final String normalizedRealPassword = (screen.donation != null && screen.donation.getPassword() != null) ? ClanPurchasingScreen.normalizeShortName(screen.donation.getPassword()) : null;
        if (normalizedPassAttempt.length() == 0 || normalizedPassAttempt.equals(normalizedRealPassword)) {
            screen.password = null;
        } else {
            screen.password = normalizedPassAttempt;
        }
        if (screen.password != null) {
            screen.passwordCheck.setVisible(true);
        } else if (screen.donation != null && screen.donation.isJoinable()) {
            screen.passwordCheck.setVisible(true);
        } else {
            screen.passwordCheck.setVisible(false);
        }
        // Must come before isValid, which compares the balance with the price text this writes.
        screen.updatePrice();
        if (isValid()) {
            // Sends the pending password if there is one, otherwise the existing clan's current
            // password, otherwise null. For example, an unchanged clan password is sent again as
            // it is.
            String password = null;
            if (screen.password != null && screen.password.length() > 0) {
                password = screen.password;
            } else if (screen.donation != null && screen.donation.getPassword() != null && screen.donation.getPassword().length() > 0) {
                password = screen.donation.getPassword();
            }
            // An existing clan always keeps its own prefix; only a new clan uses the typed nick.
            final Clan clan = new Clan(screen.donation != null ? screen.donation.getPrefix() : screen.nick, 0, 0, password, 0, false, false);
            Main.getProfile().saveClanSkin(clan, screen.texture, screen.donation != null);
        }
    }

    // Later checks override the message of earlier ones
    private boolean isValid() {
        String error = null;
        // A nick is required only when there is no existing clan prefix to fall back on.
        if (screen.donation == null || screen.donation.getPrefix().length() <= 0) {
            if (screen.nick == null) {
                error = Strings.NICK_OR_SKIN_MISSED.get();
            }
        }
        // A new clan cannot be created without a picked skin.
        if (screen.donation == null) {
            if (screen.texture == null) {
                error = Strings.NICK_OR_SKIN_MISSED.get();
            }
        }
        // Length must be 3 to 15; for example, "ab" gives the too-short message.
        if (screen.nick != null) {
            if (screen.nick.length() < 3) {
                error = Strings.TOO_SHORT_NICKNAME.get();
            }
            if (screen.nick.length() > 15) {
                error = Strings.TOO_LONG_NICK.get();
            }
        }
        if (screen.password != null && screen.password.length() > 10) {
            error = Strings.TOO_LONG_PASSWORD.get();
        }
        // A missing balance counts as 0. A non-numeric balance makes Integer.valueOf throw
        // NumberFormatException, which is not caught here.
        String rawBalance = Main.getProfile().getBalance();
        if (rawBalance == null) {
            rawBalance = "0";
        }
        // Compares against the displayed price, so for an existing clan with no changes the price
        // is 0 and this check passes.
        if (Integer.valueOf(rawBalance) < Integer.valueOf(screen.priceLabel.getContent().toString())) {
            error = Strings.NOT_ENOUGH_MONEY.get();
        }
        if (error == null) {
            return true;
        }
        Main.getGame().showError(error);
        return false;
    }

}
