/*
 * Scheduled one second after an empty sticker sets body, it calls owner.updateStickerSetsExtended.
 */
package pw.mirivia.nicks;

final class StickerSetsRetry implements Runnable {

    private StickerSetsResponse response;

    StickerSetsRetry(StickerSetsResponse listener) {
        response = listener;
    }

    @Override
    public void run() {
        response.owner.updateStickerSetsExtended();
    }
}
