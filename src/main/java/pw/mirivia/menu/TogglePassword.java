/*
 * Eye button action that flips the lobby's password field between hidden and shown text, then
 * recolours nickEyeButton to match.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.resources.Palette;

final class TogglePassword
        implements Runnable {

    TogglePassword(ServerLobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.passwordField.setPasswordMode(!screen.passwordField.isPasswordMode());
        // The mode is read back after the flip: white means the text is now hidden, and palette
        // tone 5 means it is shown.
        if (screen.passwordField.isPasswordMode()) {
            screen.nickEyeButton.setColor(Color.WHITE);
        } else {
            screen.nickEyeButton.setColor(Palette.TONE_05);
        }
    }

    private ServerLobbyScreen screen;
}
