/*
 * After each keystroke, normalizes the typed password and stores it as the screen's pending
 * password, then updates the check mark and the price. This logic is repeated in SubmitRunnable.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;

final class PasswordFieldListener2 implements TextFieldListener {

    private ClanPurchasingScreen screen;

    PasswordFieldListener2(final ClanPurchasingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void keyTyped(TextField textField, char c) {
        final String normalizedPassAttempt = ClanPurchasingScreen.normalizeShortName(screen.passwordField.getText());
        final String normalizedRealPassword = (screen.donation != null && screen.donation.getPassword() != null) ? ClanPurchasingScreen.normalizeShortName(screen.donation.getPassword()) : null;
        // Both sides are normalized before comparing. An empty entry, or one equal to the clan's
        // current password, becomes null, so updatePrice charges nothing for it.
        if (normalizedPassAttempt.length() == 0 || normalizedPassAttempt.equals(normalizedRealPassword)) {
            screen.password = null;
        } else {
            screen.password = normalizedPassAttempt;
        }
        // A joinable clan keeps its check mark even with no pending password, because it already
        // has one.
        if (screen.password != null) {
            screen.passwordCheck.setVisible(true);
        } else if (screen.donation != null && screen.donation.isJoinable()) {
            screen.passwordCheck.setVisible(true);
        } else {
            screen.passwordCheck.setVisible(false);
        }
        screen.updatePrice();
    }
}
