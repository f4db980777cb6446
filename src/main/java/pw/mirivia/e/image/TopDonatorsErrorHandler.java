package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.resources.Strings;

/**
 * Logs a failure of the donator request under the topdonators tag and sets a load error.
 */
final class TopDonatorsErrorHandler implements ErrorListener {
    private StatsApi owner;
    private AsyncResult result;
    TopDonatorsErrorHandler(StatsApi param1, AsyncResult param2) {
        owner = param1;
        result = param2;
    }
    @Override
    public final void onError(Throwable throwable) {
        Gdx.app.log("topdonators", "Update error 1");
        result.setError(Strings.STATISTICS_LOAD_ERROR.get());
    }
}
