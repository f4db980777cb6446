/*
 * Active while the global isBorderless setting is on; FullscreenCheck excludes this case, so at
 * most one of the two reads active.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class WindowedFullscreenCheck implements Checkable {
    private SettingsScreen owner;

    WindowedFullscreenCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isBorderless();
    }
}
