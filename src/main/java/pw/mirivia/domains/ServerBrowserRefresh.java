/*
 * Starts the first round of loading: the server list, game-mode descriptions, version and JSON
 * config, in that order. Each fetch returns at once if its request is already pending, and the
 * domain list follows later through ServersFinish.
 */
package pw.mirivia.domains;

final class ServerBrowserRefresh implements Runnable {

    private ServerBrowser browser;

    ServerBrowserRefresh(ServerBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void run() {
        browser.fetchServers();
        browser.fetchGameModes();

        browser.fetchVersion();
        browser.fetchJsonConfig();
    }

}
