/*
 * Re-runs the owner's server-skins clan request after the one-second delay that follows an empty
 * body.
 */
package pw.mirivia.nicks;

final class ServerSkinsClanRetry implements Runnable {

    private ServerSkinsClanResponse response;

    ServerSkinsClanRetry(ServerSkinsClanResponse listener) {
        response = listener;
    }

    @Override
    public void run() {
        response.owner.updateServerskinsClan();
    }
}
