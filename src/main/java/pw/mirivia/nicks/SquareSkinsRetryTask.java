/*
 * Deferred retry that re-requests square skins through the updater of the success handler that
 * scheduled it.
 */
package pw.mirivia.nicks;

final class SquareSkinsRetryTask implements Runnable {

    private SquareSkinsSuccessHandler owner;

    SquareSkinsRetryTask(SquareSkinsSuccessHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.updater.updateSquareSkins();
    }
}
