package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

/**
 * Logs a failure of the single achievement chart request; the result is never completed.
 */
final class SingleAchTopErrorHandler implements ErrorListener {
    private StatsApi owner;
    SingleAchTopErrorHandler(StatsApi param1) {
        owner = param1;
    }
    @Override
    public final void onError(Throwable throwable) {
        Gdx.app.log("getSingleAchTop", "Update error 1");
    }
}
