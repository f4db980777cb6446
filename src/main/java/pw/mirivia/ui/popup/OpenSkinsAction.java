/*
 * Press action for the lobby's report button. It opens the report page through ExternalLinks.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.chat.ExternalLinks;

final class OpenSkinsAction implements Runnable {

    private GameLobbyPanel panel;

    OpenSkinsAction(GameLobbyPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        ExternalLinks.openReportPage();
    }
}
