package pw.mirivia.network;

/**
 * Completion listener that hands its owning screen to GameScreen.clearBalanceRequest when the
 * request finishes.
 */
final class ReloadSettingsTask implements CompletionListener {

    private GameScreen owner;

    ReloadSettingsTask(GameScreen o) {
        owner = o;
    }

    @Override
    public final void onComplete() {
        GameScreen.clearBalanceRequest(owner);
    }
}
