/*
 * Passed as the callback of the master-name confirm dialog; it opens the registration master-name
 * prompt, whose answer goes to MasterNameInputCallback2.
 */
package pw.mirivia.network;

import pw.mirivia.screen.RegistrationDialog;

final class MasterNameConfirm implements Runnable
{
    final MasterNamePrompt parent;

    MasterNameConfirm(final MasterNamePrompt parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run() {
        RegistrationDialog.promptMasterNameWithCallback(new MasterNameInputCallback2(this));
    }
}
