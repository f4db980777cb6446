/*
 * Checkable for the transparency checkbox. It reports active whenever the settings'
 * preview-transparent flag is set, so the checked icon follows that setting.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.ui.Checkable;

final class TransparencyCheckCondition implements Checkable {

    private GameLobbyPanel panel;

    TransparencyCheckCondition(GameLobbyPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean isActive() {
        return (Main.getSettings().isPreviewTransparent());
    }
}
