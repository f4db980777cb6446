/*
 * Processes the sticker sets response, and an empty body is retried one second later. Otherwise
 * the ids are grouped into records that map a set id to nine sticker ids. The map is handed to the
 * cache and saved when any set was found, and the tags request follows.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class StickerSetsSuccessHandler implements ResponseValidator {

    private String url;
    final NickListUpdater updater;

    StickerSetsSuccessHandler(NickListUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public final boolean validate(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateStickerSets", "empty response via " +
                this.url.replace("https://", "").replace(".mirivia.info/", ""));
            ProxyManager.recordFailure(this.url);
            ThreadUtil.runAsyncDelayed(1000L, new StickerSetsRetryTask(this));
            return false;
        }

        IntArray skins = NickListUpdater.parseIds(response);
        ObjectMap<Integer, Integer[]> map = new ObjectMap<>();
        // each record is a set id followed by nine sticker ids
        for (int i=0; i<skins.size; i+=9) {
            int key = skins.get(i);
            // The extra step plus the loop's step of nine makes each record ten ids long. For ids
            // 5,1,2,3,4,5,6,7,8,9,7,… key 5 is read at index 0, its stickers at 1 to 9, and the
            // next key 7 at index 10. The id count must therefore be a multiple of ten.
            i++;
            Integer[] stickerSetsIds = new Integer[9];
            for (int j=i; j<i+9; j++) {
                stickerSetsIds[j-i] = skins.get(j);
            }
            // A repeated set id replaces the earlier record in the map.
            map.put(key, stickerSetsIds);
        }

        this.updater.cache.loadItemPrices(map);
        if (map.size > 0) {
            Gdx.app.log("updateStickerSets", "done (" + map.size + " sets)" +
				" via "+ this.url.replace("https://", "").replace(".mirivia.info/", ""));
            ProxyManager.recordSuccess();
            ThreadUtil.runAsync(new SaveStickerSetsTask(this, response));
        } else {
            ProxyManager.recordFailure(this.url);
            Gdx.app.error("updateStickerSets", "done (" + map.size + " sets)"+
                " via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
        }

        this.updater.updateStickerSetsTags();
		return true;
    }
}
