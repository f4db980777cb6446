/*
 * Lobby action that opens a dialog with the DQ short title, the DQ server description text and an
 * OK button.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ShowDqDialog
        implements Runnable {

    ShowDqDialog(ServerLobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getGame().showDialog((CharSequence) Strings.DQ_SHORT.get(), (CharSequence) Strings.DQ_SERVER_DESC.get(),
                (CharSequence) Strings.OK.get());
    }

    private ServerLobbyScreen screen;
}
