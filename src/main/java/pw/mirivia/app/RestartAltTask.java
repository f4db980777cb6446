/*
 * Hides the owner stage's confirmation prompt when run.
 */
package pw.mirivia.app;

final class RestartAltTask implements Runnable {

    private GameStage owner;

    RestartAltTask(GameStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hideConfirm();
    }
}
