/*
 * Final step of the post-registration dialogs: it closes the clipboard notice and marks the
 * stickers info as shown in settings.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class ClipboardDoneNotifier implements Runnable {
    private ClipboardCopiedNotifier owner;

    ClipboardDoneNotifier(ClipboardCopiedNotifier p) {
        this.owner = p;
    }

    @Override
    public final void run() {
        Main.getGame().closeDialog();
        Main.getSettings().setStickersInfoShown(true);
        // The buttons are shown again only when the profile holds at least one sticker set; a null
        // list counts as none.
        if (Main.getProfile().getStickerSets() != null && Main.getProfile().getStickerSets().size > 0) {
            Main.getGame().showButtons();
        }
    }
}
