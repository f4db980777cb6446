/*
 * Runnable that hides the dialog and then sets the settings' connected flag to true.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class HideAndEnableMenu implements Runnable {
    private DailyBonusDialog dialog;

    HideAndEnableMenu(DailyBonusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.setVisible(false);
        Main.getSettings().setConnected(true);
    }
}
