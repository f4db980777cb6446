package pw.mirivia.app;

/**
 * A Runnable whose run method does nothing.
 */
final class NoOpTask implements Runnable {

    private GameStage owner;

    NoOpTask(GameStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    }
}
