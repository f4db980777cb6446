/*
 * Reports whether the admin panel's "show spectators" option is on, reading the settings each time
 * isActive is called.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class SecondOptionChecker implements Checkable {
    private PlayerListWindow owner;

    SecondOptionChecker(PlayerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isAdminkaPanelShowSpectators();
    }
}
