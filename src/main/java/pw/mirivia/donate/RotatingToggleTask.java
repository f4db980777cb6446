/*
 * Toggles the rotating-skin checkmark and reprices. This is allowed only when a new skin image is
 * loaded or the skin already has a skin id; otherwise an error message is shown.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class RotatingToggleTask implements Runnable {
    private SkinEditScreen screen;

    RotatingToggleTask(SkinEditScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (screen.skinTexture != null || (screen.skin != null && screen.skin.hasSkinId())) {
            screen.rotatingCheck.setVisible(!screen.rotatingCheck.isVisible());
            screen.refreshPrice();
        } else {
            Main.getGame().showError(Strings.UNABLE_TO_SET_ROTATING_SKIN.getText());
        }
    }
}
