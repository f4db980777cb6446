/*
 * Toggles the invisible-nick checkmark on a SkinEditScreen and reprices. This is allowed only when
 * a new password is pending or the skin already has one; otherwise an error message is shown.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class InvisibleToggleTask implements Runnable {
    private SkinEditScreen screen;

    InvisibleToggleTask(SkinEditScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (screen.password != null || (screen.skin != null && screen.skin.hasPasswordSet())) {
            screen.invisibleCheck.setVisible(!screen.invisibleCheck.isVisible());
            screen.refreshPrice();
        } else {
            Main.getGame().showError(Strings.UNABLE_TO_SET_INVISIBLE_NICK.getText());
        }
    }
}
