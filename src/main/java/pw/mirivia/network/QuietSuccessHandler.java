package pw.mirivia.network;

/**
 * Success listener whose onSuccess does nothing, so a completed request starts no follow-up work.
 */
final class QuietSuccessHandler implements SuccessListener {

    private GameScreen owner;

    QuietSuccessHandler(GameScreen o) {
        owner = o;
    }

    @Override
    public final void onSuccess() {
    }
}
