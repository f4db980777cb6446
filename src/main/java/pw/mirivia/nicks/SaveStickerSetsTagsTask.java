/*
 * Background job that writes the raw sticker tags and categories response to its file in local
 * storage, overwriting rather than appending to the earlier copy.
 */
package pw.mirivia.nicks;

import pw.mirivia.app.Main;

final class SaveStickerSetsTagsTask implements Runnable {

    private String content;
    private StickerSetsCategoriesSuccessHandler owner;

    SaveStickerSetsTagsTask(StickerSetsCategoriesSuccessHandler owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        Main.getSettings().getLocalStorage().child("engine/formobile/sticker_sets_tags.txt").writeString(this.content, false);
    }
}
