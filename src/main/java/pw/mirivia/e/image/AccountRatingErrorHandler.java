package pw.mirivia.e.image;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

/**
 * Logs a failure of the battle rating request under the getBattleRating tag; the result stays
 * unset.
 */
final class AccountRatingErrorHandler implements ErrorListener {
    private StatsApi owner;

    AccountRatingErrorHandler(StatsApi param1) {
        owner = param1;
    }

    @Override
    public final void onError(Throwable throwable) {
        Gdx.app.log("getBattleRating", "Update error 1");
    }

}
