package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

/**
 * Error listener that only writes a fixed "Update error" line under the "Tynda" tag. The
 * throwable's message is not logged, and nothing is shown to the player.
 */
final class UpdateErrorLogger implements ErrorListener {

    private GameScreen owner;

    UpdateErrorLogger(GameScreen o) {
        owner = o;
    }

    @Override
    public final void onError(Throwable error) {
        Gdx.app.log("Tynda", "Update error");
    }
}
