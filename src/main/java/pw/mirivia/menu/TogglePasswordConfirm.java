/*
 * Eye button action that flips the lobby's clan password field between hidden and shown text and
 * recolours its eye button.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.resources.Palette;

final class TogglePasswordConfirm
        implements Runnable {

    TogglePasswordConfirm(ServerLobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.clanPasswordField.setPasswordMode(!screen.clanPasswordField.isPasswordMode());
        // The mode is read back from the field after the flip, so white marks hidden text and
        // palette tone 5 marks shown text.
        if (screen.clanPasswordField.isPasswordMode()) {
            screen.clanPasswordEyeButton.setColor(Color.WHITE);
        } else {
            screen.clanPasswordEyeButton.setColor(Palette.TONE_05);
        }
    }

    private ServerLobbyScreen screen;
}
