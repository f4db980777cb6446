/*
 * Processes the square skins response, and an empty body is retried one second later. Otherwise
 * the parsed nick list is marked available in the cache and saved in the background when nonempty.
 * The multi skins request follows.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class SquareSkinsSuccessHandler implements ResponseValidator {

    private String url;
    final NickListUpdater updater;

    SquareSkinsSuccessHandler(NickListUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public final boolean validate(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateSquareSkins", "empty response via " + 
                this.url.replace("https://", "").replace(".mirivia.info/", ""));
            ProxyManager.recordFailure(this.url);
            ThreadUtil.runAsyncDelayed(1000L, new SquareSkinsRetryTask(this));
            return false;
        }

        Array<String> skins = NickListUpdater.parseNicks(response);
        // The cache receives the list before the size check, so an empty list is applied too.
        this.updater.cache.markAvailable(skins);
        if (skins.size > 0) {
            Gdx.app.log("updateSquareSkins", "done (" + skins.size + " skins)" +
				" via "+ this.url.replace("https://", "").replace(".mirivia.info/", ""));
            ProxyManager.recordSuccess();
            ThreadUtil.runAsync(new SaveSquareSkinsTask(this, response));
        } else {
            // Zero nicks count as a failure of this source, yet validate still returns true and
            // the chain still moves on to multi skins.
            ProxyManager.recordFailure(this.url);
            Gdx.app.error("updateSquareSkins", "done (" + skins.size + " skins)"+
                " via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
        }

        this.updater.updateMultiSkins();
		return true;
    }
}
