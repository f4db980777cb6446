package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Hides the dialog, then always passes true to the settings call.
 */
final class HideAndEnableMenu implements Runnable {
    private LevelDialog dialog;

    HideAndEnableMenu(LevelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.setVisible(false);
        Main.getSettings().d(true);
    }
}
