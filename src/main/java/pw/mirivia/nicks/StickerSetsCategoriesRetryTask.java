/*
 * Deferred retry that re-requests sticker set tags and categories through the updater of the
 * success handler that scheduled it.
 */
package pw.mirivia.nicks;

final class StickerSetsCategoriesRetryTask implements Runnable {

    private StickerSetsCategoriesSuccessHandler owner;

    StickerSetsCategoriesRetryTask(StickerSetsCategoriesSuccessHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.updater.updateStickerSetsTags();
    }
}
