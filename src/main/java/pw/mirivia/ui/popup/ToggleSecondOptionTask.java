/*
 * Flips the admin panel's "show spectators" setting and rebuilds the window's list with
 * populatePlayers, so the change shows at once.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ToggleSecondOptionTask implements Runnable {
    private PlayerListWindow owner;

    ToggleSecondOptionTask(PlayerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Main.getSettings().setAdminkaPanelShowSpectators(!Main.getSettings().isAdminkaPanelShowSpectators());
        this.owner.populatePlayers();
    }
}
