/*
 * Runs when a server-list request completes: it clears the in-flight guard and then starts the
 * domain list fetch.
 */
package pw.mirivia.domains;

import pw.mirivia.network.CompletionListener;

final class ServersFinish implements CompletionListener {

    private ServerBrowser browser;

    ServersFinish(ServerBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void onComplete() {
        browser.serversRequest = null;
        browser.fetchDomains();
    }

}
