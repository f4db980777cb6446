/*
 * Scheduled one second after an empty HD skins body, it calls owner.updateStickers, the same entry
 * point that the sticker management failure and retry handlers use.
 */
package pw.mirivia.nicks;

final class ServerSkinsHdRetry implements Runnable {

    private ServerSkinsHdResponse response;

    ServerSkinsHdRetry(ServerSkinsHdResponse listener) {
        response = listener;
    }

    @Override
    public void run() {
        response.owner.updateStickers();
    }
}
