/*
 * Runnable that hides the dialog, then sets the connected flag in settings to true.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class HideAndShowMenu implements Runnable {
    private DailyBonusDialog dialog;

    HideAndShowMenu(DailyBonusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.setVisible(false);
        Main.getSettings().setConnected(true);
    }
}
