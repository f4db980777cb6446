package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

/**
 * Logs a failure of the achievement chart request; the result stays unset.
 */
final class AchTopErrorHandler implements ErrorListener {
    private StatsApi owner;
    AchTopErrorHandler(StatsApi param1) {
        owner = param1;
    }
    @Override
    public final void onError(Throwable throwable) {
        Gdx.app.log("getAchTop", "Update error 1");
    }
}
