/*
 * Re-runs the sticker management request through owner.updateStickers, one second after an empty
 * body.
 */
package pw.mirivia.nicks;

final class StickerManagementRetry implements Runnable {

    private StickerManagementResponse response;

    StickerManagementRetry(StickerManagementResponse listener) {
        response = listener;
    }

    @Override
    public void run() {
        response.owner.updateStickers();
    }
}
