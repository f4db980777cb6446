/*
 * Success listener whose onSuccess does nothing, so a completed request starts no follow-up work.
 */
package pw.mirivia.network;

final class NullSuccessHandler implements SuccessListener {

    private GameScreen owner;

    NullSuccessHandler(GameScreen o) {
        owner = o;
    }

    @Override
    public final void onSuccess() {
    }
}
