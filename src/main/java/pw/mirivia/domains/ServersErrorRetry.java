/*
 * Queued after a failed server-list request; when it runs, it asks ServerBrowser to fetch the
 * server list again.
 */
package pw.mirivia.domains;

final class ServersErrorRetry implements Runnable {

    private ServersError owner;

    ServersErrorRetry(ServersError owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.browser.fetchServers();
    }

}
