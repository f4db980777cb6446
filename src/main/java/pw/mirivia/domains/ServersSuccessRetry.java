/*
 * Queued after a server-list reply with too few entries; when it runs, it asks ServerBrowser to
 * fetch the list again.
 */
package pw.mirivia.domains;

final class ServersSuccessRetry implements Runnable {

    private ServersSuccess owner;

    ServersSuccessRetry(ServersSuccess owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.browser.fetchServers();
    }

}
