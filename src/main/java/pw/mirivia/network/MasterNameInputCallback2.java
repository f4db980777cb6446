/*
 * Takes the master name entered in the prompt and passes it, with the stored login name and
 * password, to the owner's changeMasterName.
 */
package pw.mirivia.network;

import pw.mirivia.app.ResultCallback;

final class MasterNameInputCallback2 implements ResultCallback
{
    private MasterNameConfirm parent;

    MasterNameInputCallback2(final MasterNameConfirm parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onResult(final Object answer) {
        final String mastername = (String)answer;
        final MasterNameInputCallback2 master = this;
        // The parent links lead through MasterNamePrompt and MasterNameSetter to the login handler
        // that holds the credentials.
        master.parent.parent.parent.handler.owner.changeMasterName(master.parent.parent.parent.handler.loginName, master.parent.parent.parent.handler.password, mastername);
    }
}
