/*
 * Validates the extended sticker sets body. An empty body marks the mirror failed and schedules
 * StickerSetsRetry one second later. Otherwise the body is parsed by the owner's instance method
 * parseStickerSets, and the resulting sets are merged into the cache. A non-empty result records
 * success and saves asynchronously; an empty one marks the mirror failed. No further request is
 * started.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class StickerSetsResponse implements ResponseValidator {

    final NickListUpdater owner;
    private String url;

    StickerSetsResponse(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public boolean validate(String body) {
        if (body.length() == 0) {
            Gdx.app.error("updateStickerSetsExtended",
                    "empty response via " + url.replace("https://", "").replace(".mirivia.info/", ""));

            // Mark this mirror as failed and try again a second later
            ProxyManager.recordFailure(url);
            ThreadUtil.runAsyncDelayed(1000L, new StickerSetsRetry(this));
            return false;
        }
        Array sets = owner.parseStickerSets(body);
        // The merge happens before the size check, so mergeItems is called even with an empty
        // Array.
        owner.cache.mergeItems(sets);
        if (sets.size > 0) {
            // Here success is recorded before the log line, while the other handlers log first;
            // both calls still happen before the save is scheduled.
            ProxyManager.recordSuccess();
            Gdx.app.log("updateStickerSetsExtended", "done (" + sets.size + " sets) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));

            ThreadUtil.runAsync(new StickerSetsSave(this, body));
        } else {
            ProxyManager.recordFailure(url);

            Gdx.app.error("updateStickerSetsExtended", "done (" + sets.size + " sets) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));
        }
        return true;
    }
}
