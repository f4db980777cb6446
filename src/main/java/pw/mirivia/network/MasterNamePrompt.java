/*
 * Main-thread step that shows a confirm dialog about the master-name update; its callback,
 * MasterNameConfirm, continues to the name prompt.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class MasterNamePrompt implements Runnable
{
    final  MasterNameSetter parent;

    MasterNamePrompt(final MasterNameSetter parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Main.getGame().showConfirmDialog(Strings.MASTER_NAME_UPDATE.get(), Strings.MASTER_NAME_DESC.get(), Strings.OK.get(), new MasterNameConfirm(this), null);
    }
}
