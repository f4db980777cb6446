/*
 * Deferred retry that restarts the battle rating request through the updater held by the success
 * handler that scheduled it.
 */
package pw.mirivia.nicks;

final class JointConfigRetryTask implements Runnable {

    private JointConfigSuccessHandler owner;

    JointConfigRetryTask(JointConfigSuccessHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.updater.updateBattleRatingServers();
    }
}
