/*
 * Validates the server-skins clan body, the middle step between the clan id and clan transparent
 * nicks requests. An empty body marks the mirror failed and schedules a retry one second later.
 * Otherwise the body is parsed into skin entries, and their counts are applied to the cache's
 * categories. A non-empty result records success and saves asynchronously; an empty one marks the
 * mirror failed. Either way it then starts the clan transparent nicks request.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class ServerSkinsClanResponse implements ResponseValidator {

    private String url;
    final NickListUpdater owner;

    ServerSkinsClanResponse(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public boolean validate(String body) {
        if (body.length() == 0) {
            Gdx.app.error("updateServerskinsClan",
                    "empty response via " + url.replace("https://", "").replace(".mirivia.info/", ""));

            // Mark this mirror as failed and try again a second later
            ProxyManager.recordFailure(url);
            ThreadUtil.runAsyncDelayed(1000L, new ServerSkinsClanRetry(this));
            return false;
        }
        ObjectMap skins = NickListUpdater.parseSkins(body);
        // Called before the size check, so an empty parse still reaches applyCategoryCounts.
        owner.cache.applyCategoryCounts(skins);
        if (skins.size > 0) {
            Gdx.app.log("updateServerskinsClan", "done (" + skins.size + " clans) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));

            ProxyManager.recordSuccess();
            ThreadUtil.runAsync(new ServerSkinsClanSave(this, body));
        } else {
            ProxyManager.recordFailure(url);

            Gdx.app.error("updateServerskinsClan", "done (" + skins.size + " clans) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));

        }
        // Runs on both branches, so the chain moves on to clan transparent nicks even when no
        // skins were parsed.
        owner.updateClanTransparentNicks();
        return true;
    }
}
