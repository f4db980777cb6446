/*
 * Second step of the post-registration dialogs: it closes the free-stickers dialog and shows the
 * copied-to-clipboard notice, whose dismissal runs ClipboardDoneNotifier.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ClipboardCopiedNotifier implements Runnable {
    private FreeStickersNotifier owner;

    ClipboardCopiedNotifier(FreeStickersNotifier f) {
        this.owner = f;
    }

    @Override
    public final void run() {
        Main.getGame().closeDialog();
        Main.getGame().showDialog(Strings.COPIED_TO_CB.get(), new ClipboardDoneNotifier(this));
    }
}
