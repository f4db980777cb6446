/*
 * Runs when the master-name update dialog is confirmed; opens the master-name input prompt and
 * hands the entered value to MasterNameInputCallback.
 */
package pw.mirivia.network;

import pw.mirivia.screen.RegistrationDialog;

final class MasterNameConfirmTask implements Runnable {
    final MasterNameDialogTask handler;

    MasterNameConfirmTask(MasterNameDialogTask handler) {
        this.handler = handler;
    }

    public final void run() {
        RegistrationDialog.promptMasterNameWithCallback(new MasterNameInputCallback(this));
    }
}
