package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

/**
 * Logs a failure of the monthly level request; the result is never set.
 */
final class MonthlyStopErrorHandler implements ErrorListener {
    private StatsApi owner;
    MonthlyStopErrorHandler(StatsApi param1) {
        owner = param1;
    }
    @Override
    public final void onError(Throwable throwable) {
        Gdx.app.log("monthlylevelstop", "Update error 1");
    }
}
