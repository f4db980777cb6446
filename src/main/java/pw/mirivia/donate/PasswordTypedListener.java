/*
 * After each key in the password field, this works out the screen's pending password and the state
 * of its checkmark, then recomputes the price.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class PasswordTypedListener implements TextField.TextFieldListener {
    private SkinEditScreen screen;

    PasswordTypedListener(SkinEditScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void keyTyped(TextField field, char c) {
        {
            String typedPassword = screen.normalizeShortName(screen.passwordField.getText());
            String ownPassword = screen.skin != null && screen.skin.getPassword() != null ?
                    screen.normalizeShortName(screen.skin.getPassword()) : null;
            // Both values go through normalizeShortName. An empty entry, or one equal to the
            // skin's current password, counts as no change: password becomes null and refreshPrice
            // charges no password fee.
            if (typedPassword.length() == 0 || typedPassword.equals(ownPassword)) {
                screen.password = null;
            } else {
                screen.password = typedPassword;
            }
            // The check shows when a new password is pending or the skin already has one, so it
            // only hides for a skin with no password at all.
            if (screen.password != null) {
                screen.passwordCheck.setVisible(true);
            } else if (screen.skin != null && screen.skin.hasPasswordSet()) {
                screen.passwordCheck.setVisible(true);
            } else {
                screen.passwordCheck.setVisible(false);
            }
        }
        screen.refreshPrice();
    }
}
