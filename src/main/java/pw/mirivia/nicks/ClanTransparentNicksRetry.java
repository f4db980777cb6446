/*
 * Re-runs the owner's clan transparent nicks request; it is scheduled one second after an empty
 * body.
 */
package pw.mirivia.nicks;

final class ClanTransparentNicksRetry implements Runnable {

    private ClanTransparentNicksResponse response;

    ClanTransparentNicksRetry(ClanTransparentNicksResponse listener) {
        response = listener;
    }

    @Override
    public void run() {
        response.owner.updateClanTransparentNicks();
    }
}
