/*
 * Background job that writes the raw sticker sets response to its file in local storage,
 * overwriting the previous contents rather than appending.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

final class SaveStickerSetsTask implements Runnable {

    private String content;
    private StickerSetsSuccessHandler owner;

    SaveStickerSetsTask(StickerSetsSuccessHandler owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/sticker_sets.txt").writeString(this.content, false);
    }
}
