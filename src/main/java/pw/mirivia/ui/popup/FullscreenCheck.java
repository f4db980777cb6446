/*
 * Active only when fullscreen is on and borderless is off, so it never reads active together with
 * WindowedFullscreenCheck.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class FullscreenCheck implements Checkable {
    private SettingsScreen owner;

    FullscreenCheck(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isActive() {
        return Main.getSettings().isFullscreen() && !Main.getSettings().isBorderless();
    }
}
