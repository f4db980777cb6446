/*
 * Confirm action of the delete prompt: hides the prompt, passes the dialog's skinId to
 * setSettingsKey, resets the game view and removes the skin test dialog, reached through the
 * listener's dialog field.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class ConfirmDeleteRunnable implements Runnable {
    private DeleteSkinListener listener;

    ConfirmDeleteRunnable(DeleteSkinListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Main.getGame().hideOption();
        Main.getSettings().setSettingsKey(listener.dialog.skinId);
        Main.getScreens().resetGameAndClear();
        listener.dialog.remove();
    }
}
