/*
 * Validates the clan id response body. An empty body marks the mirror failed and schedules
 * ClanIdsRetry one second later. Any other body is parsed into clan entries and loaded into the
 * owner's cache. A non-empty result records a success and saves the body to disk on another
 * thread, while an empty parse marks the mirror failed. Either way it then starts the server-skins
 * clan request, so clan ids come before clan skins.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class ClanIdsResponse implements ResponseValidator {

    private String url;
    final NickListUpdater owner;

    ClanIdsResponse(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public boolean validate(String body) {
        if (body.length() == 0) {
            Gdx.app.error("updateClansIds",
                    "empty response via " + url.replace("https://", "").replace(".mirivia.info/", ""));

            // Mark this mirror as failed and try again a second later
            ProxyManager.recordFailure(url);
            ThreadUtil.runAsyncDelayed(1000L, new ClanIdsRetry(this));
            // Returning false here is the only path that rejects the body. Every parsed body, even
            // one that yields zero clans, returns true.
            return false;
        }
        ObjectMap clans = NickListUpdater.parseClans(body);
        // The cache is loaded before the size check, so an empty map still reaches loadCategories.
        owner.cache.loadCategories(clans);
        if (clans.size > 0) {
            Gdx.app.log("updateClansIds", "done (" + clans.size + " clans) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));

            ProxyManager.recordSuccess();
            ThreadUtil.runAsync(new ClanIdsSave(this, body));
        } else {
            ProxyManager.recordFailure(url);
            Gdx.app.error("updateClansIds", "done (" + clans.size + " clans) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));
        }
        // Runs on both the success and the zero-clan branch, so the chain moves on even when no
        // clans were parsed.
        owner.updateServerskinsClan();
        return true;
    }
}
