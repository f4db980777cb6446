/*
 * Processes the sticker set tags and categories response, a JSON object whose keys 1 and 2 map
 * numeric ids to names. Each group becomes a list of id and name pairs handed to the cache. The
 * body is saved in the background only when both groups are nonempty, and any nonempty body leads
 * on to the extended sticker sets request.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class StickerSetsCategoriesSuccessHandler implements ResponseValidator {

    private String url;
    final NickListUpdater updater;

    StickerSetsCategoriesSuccessHandler(NickListUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public final boolean validate(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateStickerSetsCategories", "empty response via " +
                this.url.replace("https://", "").replace(".mirivia.info/", ""));
            ProxyManager.recordFailure(this.url);
            ThreadUtil.runAsyncDelayed(1000L, new StickerSetsCategoriesRetryTask(this));
            return false;
        }
        // Success is recorded for any nonempty body, before either group is checked.
        ProxyManager.recordSuccess();

        // "1" holds the tags, "2" the categories, both as id -> name
        Array<HudSkin> tags = null;
        Array<HudSkin> categories = null;
        HashMap map = new Json().fromJson(HashMap.class, response);
        JsonValue tagsJson = (JsonValue) map.get("1");
        // A missing key leaves its list null, and that null is what the cache receives.
        if (tagsJson != null) {
            tags = new Array<>(tagsJson.size);
            for (JsonValue entry : tagsJson) {
                // Child names are the ids as text; a name that is not a decimal integer makes
                // Integer.valueOf throw NumberFormatException.
                int id = Integer.valueOf(entry.name);
                tags.add(new HudSkin(id, entry.asString()));
            }
        }
        JsonValue categoriesJson = (JsonValue) map.get("2");
        if (categoriesJson != null) {
            categories = new Array<>(categoriesJson.size);
            for (JsonValue entry : categoriesJson) {
                int id = Integer.valueOf(entry.name);
                categories.add(new HudSkin(id, entry.asString()));
            }
        }

        // Index 0 holds the tags and index 1 the categories; the cache takes them as tiers by id
        // and tiers by level.
        final Array<HudSkin>[] result = new Array[] {tags, categories};
        this.updater.cache.setTiersById(result[0]);
        if (result[0] != null && result[0].size > 0) {
            Gdx.app.log("updateStickerSetsTags", "done (" + result[0].size + " tags)" +
				" via "+ this.url.replace("https://", "").replace(".mirivia.info/", ""));
        } else {
            Gdx.app.error("updateStickerSetsTags", "done (0 tags)"+
                " via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
        }
        this.updater.cache.setTiersByLevel(result[1]);
        if (result[1] != null && result[1].size > 0) {
            Gdx.app.log("updateStickerSetsCategories", "done (" + result[1].size + " categories)" +
                " via "+ this.url.replace("https://", "").replace(".mirivia.info/", ""));
        } else {
            Gdx.app.error("updateStickerSetsCategories", "done (0 categories)"+
                " via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
        }
        // Saving needs both groups: a body whose key 1 holds one entry and which lacks key 2 gives
        // one tag and a null category list, so nothing is saved.
        if (result[0] != null && result[0].size > 0 && result[1] != null && result[1].size > 0) {
            ThreadUtil.runAsync(new SaveStickerSetsTagsTask(this, response));
        }

        this.updater.updateStickerSetsExtended();
		return true;
    }
}
