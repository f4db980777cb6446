/*
 * Scheduled one second after an empty personal skins body, it calls owner.updateStickers, the same
 * method the sticker management handlers call.
 */
package pw.mirivia.nicks;

final class ServerSkinsPersRetry implements Runnable {

    private ServerSkinsPersResponse response;

    ServerSkinsPersRetry(ServerSkinsPersResponse listener) {
        response = listener;
    }

    @Override
    public void run() {
        response.owner.updateStickers();
    }
}
