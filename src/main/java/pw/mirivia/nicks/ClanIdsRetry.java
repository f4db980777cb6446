/*
 * Re-runs the owner's clan id request; ClanIdsResponse schedules it one second after an empty
 * body.
 */
package pw.mirivia.nicks;

final class ClanIdsRetry implements Runnable {

    private ClanIdsResponse response;

    ClanIdsRetry(ClanIdsResponse listener) {
        response = listener;
    }

    @Override
    public void run() {
        response.owner.updateClansIds();
    }
}
