package pw.mirivia.network;

/**
 * Completion listener that hands its owning screen to GameScreen.clearMasterNameRequest when the
 * request finishes.
 */
final class ReloadProfileTask implements CompletionListener {

    private GameScreen owner;

    ReloadProfileTask(GameScreen o) {
        owner = o;
    }

    @Override
    public final void onComplete() {
        GameScreen.clearMasterNameRequest(owner);
    }
}
