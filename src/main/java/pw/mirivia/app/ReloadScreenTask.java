/*
 * Hides the owner stage's warning on whichever thread runs it.
 */
package pw.mirivia.app;

public final class ReloadScreenTask implements Runnable {

    private GameStage owner;

    ReloadScreenTask(GameStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hideWarning();
    }
}
