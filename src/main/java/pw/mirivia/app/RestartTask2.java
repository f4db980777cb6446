/*
 * Hides the owner stage's confirmation prompt when run.
 */
package pw.mirivia.app;

final class RestartTask2 implements Runnable {

    private GameStage owner;

    RestartTask2(GameStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hideConfirm();
    }
}
