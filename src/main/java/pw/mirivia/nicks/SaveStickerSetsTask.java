package pw.mirivia.nicks;

import pw.mirivia.app.Main;

/**
 * Background task that stores the raw sticker sets response.
 */
final class SaveStickerSetsTask implements Runnable {

    private String content;
    private StickerSetsSuccessHandler owner;

    SaveStickerSetsTask(StickerSetsSuccessHandler owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        // Only written when at least one set was parsed.
        Main.getSettings().getFileSystem().getFile("engine/formobile/sticker_sets.txt").write(this.content);
    }
}
