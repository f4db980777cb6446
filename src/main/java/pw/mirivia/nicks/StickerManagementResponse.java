/*
 * Validates the sticker management body, the first step of the chain that goes on to the personal
 * and HD skins requests. An empty body marks the mirror failed and schedules a retry one second
 * later. Otherwise the parsed entries are applied to the cache as stars, success is recorded, and
 * the chain moves on to updateServerskinsPers. The body is saved asynchronously only when at least
 * one entry was parsed.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class StickerManagementResponse implements ResponseValidator {

    private String url;
    final NickListUpdater owner;

    StickerManagementResponse(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public boolean validate(String body) {
        if (body.length() == 0) {
            Gdx.app.error("updateStickerManagement",
                    "empty response via " + url.replace("https://", "").replace(".mirivia.info/", ""));

            // Mark this mirror as failed and try again a second later
            ProxyManager.recordFailure(url);
            ThreadUtil.runAsyncDelayed(1000L, new StickerManagementRetry(this));
            return false;
        }
        ObjectMap skins = NickListUpdater.parseSkins(body);
        // Runs before the size check, so applyStars also receives an empty map.
        owner.cache.applyStars(skins);
        if (skins.size > 0) {
            Gdx.app.log("updateStickerManagement", "done (" + skins.size + " skins) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));

            ProxyManager.recordSuccess();
            ThreadUtil.runAsync(new StickerManagementSave(this, body));
        } else {
            // Unlike the other response handlers, the zero-entry branch also records a success
            // here; it does not mark the mirror failed.
            ProxyManager.recordSuccess();

            Gdx.app.error("updateStickerManagement", "done (" + skins.size + " skins) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));
        }
        owner.updateServerskinsPers();
        return true;
    }
}
