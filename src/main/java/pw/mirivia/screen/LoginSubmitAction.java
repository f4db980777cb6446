/*
 * Validates the login form when the enter button is pressed, then sends a login request. Checks
 * run in order and the first failure shows one error and stops; a settings flag picks donate login
 * or plain login. The password is sent as typed, without trimming.
 */
package pw.mirivia.screen;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;

final class LoginSubmitAction implements Runnable {
    private LoginDialog owner;

    LoginSubmitAction(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Trimming is written back before the checks, so " 123 " becomes "123" and passes, while "
        // " becomes empty.
        owner.donateField.setText(owner.donateField.getText().trim());
        if (owner.donateField.getText().toString().length() == 0) {
            Main.getGame().showError(Strings.ENTER_DONATE_ID.getText());
        } else if (owner.passwordField.getText().toString().length() == 0) {
            Main.getGame().showError(Strings.ENTER_PASSWORD.getText());
        } else if (!owner.donateField.getText().toString().matches("[0-9]+")) {
            Main.getGame().showError(Strings.DONATE_ID_CAN_CONTAIN_ONLY_NUMBERS.getText());
        } else if (Main.getSettings().isLoginMethod()) {
            Main.getProfile().requestDonateLogin(owner.donateField.getText(), owner.passwordField.getText(), false);
        } else {
            Main.getProfile().requestLogin(owner.donateField.getText(), owner.passwordField.getText(), false);
        }
    }
}
