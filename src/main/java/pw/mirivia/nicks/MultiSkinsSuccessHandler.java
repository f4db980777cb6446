/*
 * Processes the multi skins response, and an empty body is retried after one second. Any other
 * body is parsed twice: as a nick list, used only for its count, and as a JSON tree that the cache
 * loads sprites from. The sticker sets request follows.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class MultiSkinsSuccessHandler implements ResponseValidator {

    private String url;
    final NickListUpdater updater;

    MultiSkinsSuccessHandler(NickListUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public final boolean validate(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateMultiSkins", "empty response via " +
                this.url.replace("https://", "").replace(".mirivia.info/", ""));
            ProxyManager.recordFailure(this.url);
            ThreadUtil.runAsyncDelayed(1000L, new MultiSkinsRetryTask(this));
            return false;
        }

        Array<String> skins = NickListUpdater.parseNicks(response);
        // Sprites load from this tree before the count check; the success log reports the tree's
        // child count, not the nick count.
        JsonValue multiSkinsJSONObject = new Json().fromJson(null, response);
        this.updater.cache.loadSprites(multiSkinsJSONObject);
        if (skins.size > 0) {
            Gdx.app.log("updateMultiSkins", "done (" + multiSkinsJSONObject.size + " skins)" +
				" via "+ this.url.replace("https://", "").replace(".mirivia.info/", ""));
            // Success is recorded only for a nonempty list; zero nicks mark the source failed, yet
            // true is still returned and the chain moves on.
            ProxyManager.recordSuccess();
            ThreadUtil.runAsync(new SaveMultiSkinsTask(this, response));
        } else {
            ProxyManager.recordFailure(this.url);
            Gdx.app.error("updateMultiSkins", "done (" + skins.size + " skins)"+
                " via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
        }

        this.updater.updateStickerSets();
		return true;
    }
}
