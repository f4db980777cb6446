/*
 * Deferred retry that re-requests sticker sets through the updater of the success handler that
 * scheduled it.
 */
package pw.mirivia.nicks;

final class StickerSetsRetryTask implements Runnable {

    private StickerSetsSuccessHandler owner;

    StickerSetsRetryTask(StickerSetsSuccessHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.updater.updateStickerSets();
    }
}
