/*
 * Button action for the missing-token dialog; it only closes that dialog and starts no new
 * purchase.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class PurchaseTokenErrorRetryTask implements Runnable {
    private PurchaseTokenWaitTask owner;

    PurchaseTokenErrorRetryTask(PurchaseTokenWaitTask t) {
        this.owner = t;
    }

    @Override
    public final void run() {
        Main.getGame().closeDialog();
    }
}
