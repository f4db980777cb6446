/*
 * Shows a confirm dialog with the master-name update title, description and an OK button;
 * confirming runs MasterNameConfirmTask, and no second action is passed.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class MasterNameDialogTask implements Runnable {
    final MasterNameUpdateTask handler;

    MasterNameDialogTask(MasterNameUpdateTask handler) {
        this.handler = handler;
    }

    public final void run() {
        Main.getGame()
                .showConfirmDialog(Strings.MASTER_NAME_UPDATE.getText(), Strings.MASTER_NAME_DESC.getText(),
                        Strings.OK.getText(), new MasterNameConfirmTask(this), null);
    }
}
