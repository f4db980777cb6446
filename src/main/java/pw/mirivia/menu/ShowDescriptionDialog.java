/*
 * Lobby action that opens a dialog titled with the description string, showing the server mode's
 * description text and an OK button.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ShowDescriptionDialog
        implements Runnable {

    ShowDescriptionDialog(ServerLobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getGame().showDialog((CharSequence) Strings.DESCRIPTION.get(), (CharSequence) this.screen.server.getMode().getDescription(),
                (CharSequence) Strings.OK.get());
    }

    private ServerLobbyScreen screen;
}
