/*
 * Records when a purchase began and whether it is done. Every accessor is synchronized on the
 * session, so a markDone on one thread is seen by isDone on another.
 */
package pw.mirivia.payment;

public final class PurchaseSession {
    private final long createdAt;

    private String receipt;
    private String productId;

    private boolean done;

    public PurchaseSession() {
        this.createdAt = System.currentTimeMillis();
    }

    public final synchronized String getProductId() {
        return productId;
    }

    public final synchronized String getToken() {
        return receipt;
    }

    public final synchronized boolean isDone() {
        return done;
    }

    public final synchronized void markDone() {
        done = true;
    }

    public final synchronized boolean hasReceipt() {
        return false;
    }
}
