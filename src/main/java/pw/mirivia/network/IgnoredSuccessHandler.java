/*
 * Success listener whose onSuccess does nothing, so a completed request starts no follow-up work.
 */
package pw.mirivia.network;

final class IgnoredSuccessHandler implements SuccessListener {

    private GameScreen owner;

    IgnoredSuccessHandler(GameScreen o) {
        owner = o;
    }

    @Override
    public final void onSuccess() {
    }
}
