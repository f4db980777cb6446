/*
 * Maps a failed statistics file request to a user message. An error whose message contains
 * "status: 404" gives the no-data text. A null error, a null message or any other failure gives
 * the load error text.
 */
package pw.mirivia.e.image;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.resources.Strings;

final class StatsErrorHandler implements ErrorListener {
    private StatsApi owner;
    private AsyncResult result;
    StatsErrorHandler(StatsApi param1, AsyncResult param2) {
        owner = param1;
        result = param2;
    }
    @Override
    public final void onError(Throwable error) {
        String message;
        if ((message = error == null ? null : error.getMessage()) != null && message.contains("status: 404")) {
            result.setError(Strings.STATISTICS_NO_DATA.get());
            return;
        }
        result.setError(Strings.STATISTICS_LOAD_ERROR.get());
    }
}
