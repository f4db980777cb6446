/*
 * Validates the clan transparent nicks body, which is the last step of the clan chain. An empty
 * body marks the mirror failed and schedules a retry one second later. Any other body is parsed
 * into clan ids, which are sorted and passed to the cache's markCategories. A non-empty id list
 * records success and saves the body asynchronously; an empty one marks the mirror failed. Unlike
 * the other clan steps, it starts no further request.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

import java.util.Arrays;

final class ClanTransparentNicksResponse implements ResponseValidator {

    private String url;
    final NickListUpdater owner;

    ClanTransparentNicksResponse(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public boolean validate(String body) {
        if (body.length() == 0) {
            Gdx.app.error("updateClanTransparentNicks",
                    "empty response via " + url.replace("https://", "").replace(".mirivia.info/", ""));

            // Mark this mirror as failed and try again a second later
            ProxyManager.recordFailure(url);
            ThreadUtil.runAsyncDelayed(1000L, new ClanTransparentNicksRetry(this));
            return false;
        }
        int[] clanIds = NickListUpdater.parseClanIds(body).toArray();
        // Sorts the ids ascending before they reach the cache, so a body yielding [7, 3, 5] is
        // marked as [3, 5, 7].
        Arrays.sort(clanIds);
        // Runs before the length check, so an empty array is still passed to markCategories.
        owner.cache.markCategories(clanIds);
        if (clanIds.length > 0) {
            Gdx.app.log("updateClanTransparentNicks", "done (" + clanIds.length + " clans) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));

            ProxyManager.recordSuccess();
            ThreadUtil.runAsync(new ClanTransparentNicksSave(this, body));
        } else {
            ProxyManager.recordFailure(url);

            Gdx.app.error("updateClanTransparentNicks", "done (" + clanIds.length + " clans) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));
        }
        return true;
    }
}
