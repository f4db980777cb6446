/*
 * Runnable posted by CashbackDialog's constructor; runs toFront, which builds the dialog's
 * content.
 */
package pw.mirivia.screen;

final class CashbackOpenTask implements Runnable {
    private CashbackDialog owner;

    CashbackOpenTask(CashbackDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.toFront();
    }
}
