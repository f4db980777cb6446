package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

/**
 * Logs a failure of the donator request under the topdonators tag; the result stays unset.
 */
final class TopDonatorsErrorHandler implements ErrorListener {
    private StatsApi owner;
    TopDonatorsErrorHandler(StatsApi param1) {
        owner = param1;
    }
    @Override
    public final void onError(Throwable throwable) {
        Gdx.app.log("topdonators", "Update error 1");
    }
}
