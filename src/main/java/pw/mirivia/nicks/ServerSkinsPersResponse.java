/*
 * Validates the personal skins body, which follows the sticker management request. An empty body
 * marks the mirror failed and schedules ServerSkinsPersRetry one second later. Otherwise the
 * parsed skin entries are applied to the cache as scores. A non-empty result records success and
 * hands the body to ServerSkinsWriteTask on another thread; an empty one marks the mirror failed.
 * Either way it then starts the HD personal skins request.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class ServerSkinsPersResponse implements ResponseValidator {

    final NickListUpdater owner;
    private String url;

    ServerSkinsPersResponse(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public boolean validate(String body) {
        if (body.length() == 0) {
            Gdx.app.error("updateServerskinsPers",
                    "empty response via " + url.replace("https://", "").replace(".mirivia.info/", ""));

            // Mark this mirror as failed and try again a second later
            ProxyManager.recordFailure(url);
            ThreadUtil.runAsyncDelayed(1000L, new ServerSkinsPersRetry(this));
            return false;
        }
        ObjectMap skins = NickListUpdater.parseSkins(body);
        // Called before the size check, so an empty parse still reaches applyScores.
        owner.cache.applyScores(skins);
        if (skins.size > 0) {
            Gdx.app.log("updateServerskinsPers", "done (" + skins.size + " skins) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));

            ProxyManager.recordSuccess();
            ThreadUtil.runAsync(new ServerSkinsWriteTask(this, body));
        } else {
            ProxyManager.recordFailure(url);

            Gdx.app.error("updateServerskinsPers", "done (" + skins.size + " skins) via " +
                url.replace("https://", "").replace(".mirivia.info/", ""));
        }
        // Runs on both branches, so the HD request follows every accepted body.
        owner.updateServerskinsPersHD();
        return true;
    }
}
