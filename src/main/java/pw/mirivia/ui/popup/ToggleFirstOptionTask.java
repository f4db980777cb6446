/*
 * Flips the admin panel's "show players" setting and rebuilds the window's list with
 * populatePlayers, so the change shows at once.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ToggleFirstOptionTask implements Runnable {
    private PlayerListWindow owner;

    ToggleFirstOptionTask(PlayerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Main.getSettings().setAdminkaPanelShowPlayers(!Main.getSettings().isAdminkaPanelShowPlayers());
        this.owner.populatePlayers();
    }
}
