/*
 * Validates a fetched response and turns it into nick data. It splits the text on the splitter
 * marker into six sections, parses each with the owner's parseNames and parseValues, builds maps,
 * and hands them to the owner's cache in one loadLevelDetails call. It then records success or
 * failure with the proxy manager, saves a non-empty result through a separate task, and refreshes
 * invisible nicks. An empty response instead schedules a fresh fetch one second later and returns
 * false.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.network.ResponseValidator;

/**
 * Parses the animated_new.js response, which holds six parts separated by
 * "//splitter", and hands the parsed nick data to the cache.
 *
 * <p>An empty response is retried after 1s.</p>
 */
final class AnimatedNicksParser implements ResponseValidator {
    /**
     * Package-visible so NicksRetryTask can reach updateAnimatedNicks through it.
     */
    final NickListUpdater owner;
    private String url;

    AnimatedNicksParser(NickListUpdater owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final boolean validate(String response) {
        // An empty body counts as a source failure; the retry is handed to ThreadUtil for 1000 ms
        // later, so validate itself returns false at once.
        if (response.length() == 0) {
            Gdx.app.error("updateAnimatedNicks", "empty response via "
                    + url.replace("https://", "").replace(".mirivia.info/", ""));
            pw.mirivia.network.ProxyManager.recordFailure(url);
            pw.mirivia.app.ThreadUtil.runAsyncDelayed(1000L, new NicksRetryTask(this));
            return false;
        }

        String[] parts = response.split("//splitter");
        // Any other number of sections is rejected with no retry and no failure record.
        if (parts.length != 6) {
            Gdx.app.error("updateAnimatedNicks", "//splitter parts != 6");
            return false;
        }
        Array<String> temp = owner.parseNames(parts[0]);
        ObjectMap<String, String> mp = new ObjectMap<>();
        Array<String> temp2 = owner.parseNames(parts[1]);
        // Section 1 is a flat list of alternating keys and values, taken two at a time: names a,
        // b, c, d give a→b and c→d.
        for (int i = 0; i < temp2.size; i += 2) {
            mp.put(temp2.get(i), temp2.get(i + 1));
        }

        ObjectMap<String, Integer> multisk = new ObjectMap<>();
        Array<String> temp3 = owner.parseNames(parts[2]);
        // Names and values come from the same section and are paired by index.
        IntArray val3 = owner.parseValues(parts[2]);
        for (int arrayIndex = 0; arrayIndex < temp3.size; arrayIndex++) {
            multisk.put(temp3.get(arrayIndex), val3.get(arrayIndex));
        }

        ObjectMap<String, Integer> sticker_counts = new ObjectMap<>();
        Array<String> temp4 = owner.parseNames(parts[3]);
        IntArray val4 = owner.parseValues(parts[3]);
        for (int i = 0; i < temp4.size; i++) {
            sticker_counts.put(temp4.get(i), val4.get(i));
        }

        ObjectMap<String, Integer> sticker_limits = new ObjectMap<>();
        Array<String> temp5 = owner.parseNames(parts[4]);
        IntArray val5 = owner.parseValues(parts[4]);
        for (int i = 0; i < temp5.size; i++) {
            sticker_limits.put(temp5.get(i), val5.get(i));
        }

        ObjectMap<String, Integer> defaultStickerSet = new ObjectMap<>();
        Array<String> temp6 = owner.parseNames(parts[5]);
        IntArray sets = owner.parseValues(parts[5]);
        for (int i = 0; i < temp6.size; i++) {
            defaultStickerSet.put(temp6.get(i), sets.get(i));
        }

        owner.cache.loadLevelDetails(temp, mp, sticker_counts, multisk, sticker_limits, defaultStickerSet);
        // Success depends only on section 0 yielding names; the cache is loaded even when it is
        // empty, but only a non-empty result is saved.
        if (temp.size > 0) {
            Gdx.app.log("updateAnimatedNicks", "done (" + temp.size + " skins) via "
                    + url.replace("https://", "").replace(".mirivia.info/", ""));
            pw.mirivia.network.ProxyManager.recordSuccess();
            pw.mirivia.app.ThreadUtil.runAsync(new NicksSaveTask(this, response));
        } else {
            pw.mirivia.network.ProxyManager.recordFailure(url);
            Gdx.app.error("updateAnimatedNicks", "done (" + temp.size + " skins) via "
                    + url.replace("https://", "").replace(".mirivia.info/", ""));
        }

        owner.updateInvisibleNicks();
        return true;
    }
}
