/*
 * Deferred retry that re-requests multi skins through the updater of the success handler that
 * scheduled it.
 */
package pw.mirivia.nicks;

final class MultiSkinsRetryTask implements Runnable {

    private MultiSkinsSuccessHandler owner;

    MultiSkinsRetryTask(MultiSkinsSuccessHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.updater.updateMultiSkins();
    }
}
