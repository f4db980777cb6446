/*
 * Shows the localised connection-error text through the game stage held by Main.
 */
package pw.mirivia.app;

import pw.mirivia.resources.Strings;

final class ShowConnectionErrorTask implements Runnable {

    private LoadRunnable owner;

    ShowConnectionErrorTask(LoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Main.getGame().showError(Strings.CONNECTION_ERROR_TRY_AGAIN.text());
    }
}
