/*
 * Clears ServerBrowser's in-flight game-mode request when the request completes, so the next
 * fetchGameModes call gets past its guard.
 */
package pw.mirivia.domains;

import pw.mirivia.network.CompletionListener;

final class GameModesFinish implements CompletionListener {

    private ServerBrowser browser;

    GameModesFinish(ServerBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void onComplete() {
        browser.gameModesRequest = null;
    }

}
