/*
 * Handles the sign button. It shows a confirm dialog with the help title, help text and an OK
 * label, and closes it through HideDialogAction or HideDialogAction2.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class OpenHelpAction implements Runnable {

    private GameLobbyPanel panel;

    OpenHelpAction(GameLobbyPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        Main.getGame().showConfirmDialog(Strings.HELP.getText(), Strings.HELP_CONTENT.getText(), Strings.OK.getText(),
                new HideDialogAction(this),new HideDialogAction2(this));
    }
}
