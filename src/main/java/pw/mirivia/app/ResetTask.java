/*
 * Opens the debug console through Main's static getter when run.
 */
package pw.mirivia.app;

final class ResetTask implements Runnable {

    private GameStage owner;

    ResetTask(GameStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Main.getDebugTools().open();
    }
}
