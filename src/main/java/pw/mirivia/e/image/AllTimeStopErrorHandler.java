package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

/**
 * Logs a failure of the all-time level chart, but under the monthlylevelstop tag.
 */
final class AllTimeStopErrorHandler implements ErrorListener {
    private StatsApi owner;
    AllTimeStopErrorHandler(StatsApi param1) {
        owner = param1;
    }
    @Override
    public final void onError(Throwable throwable) {
        Gdx.app.log("monthlylevelstop", "Update error 1");
    }
}
