package pw.mirivia.app;

/**
 * A Runnable whose run method does nothing.
 */
final class NoOpTaskB implements Runnable {

    private GameStage owner;

    NoOpTaskB(GameStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    }
}
