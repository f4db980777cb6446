/*
 * Hides the owner stage's choice prompt when run.
 */
package pw.mirivia.app;

public final class UpdateStateTask implements Runnable {

    private GameStage owner;

    UpdateStateTask(GameStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hideChoice();
    }
}
