/*
 * Eye-button action: flips the password field between masked and shown, then reads the new mode to
 * tint the eye white when masked and TONE_05 when shown.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.resources.Palette;

final class PasswordVisibilityToggle implements Runnable {
    private LoginDialog owner;

    PasswordVisibilityToggle(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.passwordField.setPasswordMode(!this.owner.passwordField.isPasswordMode());
        if (this.owner.passwordField.isPasswordMode()) {
            this.owner.eyeButton.setColor(Color.WHITE);
        } else {
            this.owner.eyeButton.setColor(Palette.TONE_05);
        }
    }
}
