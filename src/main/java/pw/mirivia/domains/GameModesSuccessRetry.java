/*
 * Queued after an unusable game-mode reply; when it runs, it asks ServerBrowser to fetch the
 * game-mode descriptions again.
 */
package pw.mirivia.domains;

final class GameModesSuccessRetry implements Runnable {

    private GameModesSuccess owner;

    GameModesSuccessRetry(GameModesSuccess owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.browser.fetchGameModes();
    }

}
