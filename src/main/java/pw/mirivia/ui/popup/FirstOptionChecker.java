/*
 * Reports whether the admin panel's "show players" option is on, reading the settings each time
 * isActive is called.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class FirstOptionChecker implements Checkable {
    private PlayerListWindow owner;

    FirstOptionChecker(PlayerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isAdminkaPanelShowPlayers();
    }
}
