/*
 * First step after registration: it closes the registration dialog, then shows the free-stickers
 * notice, whose button continues the chain through ClipboardCopiedNotifier.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class FreeStickersNotifier implements Runnable {
    private RegisterResponseHandler owner;

    FreeStickersNotifier(RegisterResponseHandler h) {
        this.owner = h;
    }

    @Override
    public final void run() {
        Main.getGame().closeDialog();
        Main.getGame().showDialog(Strings.FREE_STICKERS.get(), new ClipboardCopiedNotifier(this));
    }
}
