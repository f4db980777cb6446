/*
 * Handles a failed all-time level chart request from StatsApi.getAllTimeScores. It logs under the
 * monthlylevelstop tag, then sets the statistics load error on the shared result.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.resources.Strings;

final class AllTimeStopErrorHandler implements ErrorListener {
    private StatsApi owner;
    private AsyncResult result;
    AllTimeStopErrorHandler(StatsApi param1, AsyncResult param2) {
        owner = param1;
        result = param2;
    }
    @Override
    public final void onError(Throwable throwable) {
        Gdx.app.log("monthlylevelstop", "Update error 1");
        result.setError(Strings.STATISTICS_LOAD_ERROR.get());
    }
}
