/*
 * Validates the HD personal skins body, the step after the plain personal skins request. An empty
 * body marks the mirror failed and schedules ServerSkinsHdRetry after one second. Otherwise the
 * parsed skin entries are passed to the cache's applyWins. A non-empty result records success and
 * saves asynchronously; an empty one marks the mirror failed. Either way it then starts the
 * animated nicks request.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class ServerSkinsHdResponse implements ResponseValidator {

    final NickListUpdater owner;
    private String url;

    ServerSkinsHdResponse(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public boolean validate(String body) {
        if (body.length() == 0) {
            Gdx.app.error("updateServerskinsPersHD",
                    "empty response via " + url.replace("https://", "").replace(".mirivia.info/", ""));

            // Mark this mirror as failed and try again a second later
            ProxyManager.recordFailure(url);
            ThreadUtil.runAsyncDelayed(1000L, new ServerSkinsHdRetry(this));
            return false;
        }
        ObjectMap skins = NickListUpdater.parseSkins(body);
        // Runs before the size check, so applyWins also receives an empty map.
        owner.cache.applyWins(skins);
        if (skins.size > 0) {
            Gdx.app.log("updateServerskinsPersHD", "done (" + skins.size + " HD skins) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));

            ProxyManager.recordSuccess();
            ThreadUtil.runAsync(new ServerSkinsHdSave(this, body));
        } else {
            ProxyManager.recordFailure(url);

            Gdx.app.error("updateServerskinsPersHD", "done (" + skins.size + " HD skins) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));

        }
        // Runs whether or not any HD skins were parsed, so the animated nicks step always follows
        // an accepted body.
        owner.updateAnimatedNicks();
        return true;
    }
}
