package pw.mirivia.app;

/**
 * A Runnable whose run method does nothing.
 */
final class NoOpTaskA implements Runnable {

    private GameStage owner;

    NoOpTaskA(GameStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    }
}
