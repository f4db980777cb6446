package pw.mirivia.network;

/**
 * Reloads the owner's state when the request completes.
 */
final class ReloadStateTask implements CompletionListener {

    private GameScreen owner;

    ReloadStateTask(GameScreen o) {
        owner = o;
    }

    @Override
    public final void onComplete() {
        GameScreen.clearBalanceLogRequest(owner);
    }
}
