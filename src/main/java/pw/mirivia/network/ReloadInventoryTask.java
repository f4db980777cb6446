package pw.mirivia.network;

/**
 * Completion listener that hands its owning screen to GameScreen.clearTyndaRequest when the
 * request finishes.
 */
final class ReloadInventoryTask implements CompletionListener {

    private GameScreen owner;

    ReloadInventoryTask(GameScreen o) {
        owner = o;
    }

    @Override
    public final void onComplete() {
        GameScreen.clearTyndaRequest(owner);
    }
}
