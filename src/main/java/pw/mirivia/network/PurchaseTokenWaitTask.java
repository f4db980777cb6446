/*
 * Waits for a purchase session to finish. It then either reports a missing token or shows a wait
 * message and asks the game screen to send the payment for the item with the received token.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.Main;
import pw.mirivia.payment.PurchaseSession;
import pw.mirivia.nicks.DonateBalance;
import pw.mirivia.resources.Strings;

final class PurchaseTokenWaitTask implements Runnable {
    private PurchaseSession receipt;
    private DonateBalance item;
    private GameScreen owner;

    PurchaseTokenWaitTask(GameScreen g, PurchaseSession r, DonateBalance i) {
        this.owner = g;
        this.receipt = r;
        this.item = i;
    }

    @Override
    public final void run() {
        // Poll until the purchase session finishes, or stop if the user cancelled.
        while (!this.receipt.isDone()) {
            try {
                // Polls every 200 ms; an interrupt is swallowed and the loop just checks again.
                Thread.sleep(200L);
            } catch (InterruptedException intrEx) {
            }
            // The game screen's stop flag is read after each sleep; stopping hides the loading
            // view and returns without marking the session done or sending anything.
            if (this.owner.syncThread.stopRequested) {
                Main.getGame().hideLoading();
                return;
            }
        }
        this.receipt.markDone();
        // A finished session with no token logs an error and shows a dialog whose button only
        // closes it, then hides the loading view.
        if (this.receipt.getToken() == null) {
            Gdx.app.error("buyItem", "token is not received");
            Main.getGame().showDialog("Token is not received", new PurchaseTokenErrorRetryTask(this));
            Main.getGame().hideLoading();
        } else {
            Main.getGame().showProgress(Strings.WAIT.get());
            this.owner.sendPayment(this.item, this.receipt.getToken());
        }
    }
}
