/*
 * Hides the owner stage's warning on whichever thread runs it.
 */
package pw.mirivia.app;

public final class ReloadGameTask implements Runnable {

    private GameStage owner;

    ReloadGameTask(GameStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hideWarning();
    }
}
