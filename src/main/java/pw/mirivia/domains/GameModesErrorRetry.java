/*
 * Queued after a failed request; when it runs, it asks ServerBrowser to fetch the game-mode
 * descriptions again.
 */
package pw.mirivia.domains;

final class GameModesErrorRetry implements Runnable {

    private GameModesError owner;

    GameModesErrorRetry(GameModesError owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.browser.fetchGameModes();
    }

}
