/*
 * Validates the colored chat nicks body, a JSON object mapping group names to arrays of nick ids.
 * An empty body marks the mirror failed and schedules a retry after one second. Otherwise every
 * top-level entry is copied into an ObjectMap and loaded into the owner's cache as color groups. A
 * non-empty map records success and saves the body asynchronously; an empty object marks the
 * mirror failed. It starts no follow-up request.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

import java.util.HashMap;
import java.util.Map;

final class ColoredChatNicksResponse implements ResponseValidator {

    private String url;
    final NickListUpdater owner;

    ColoredChatNicksResponse(NickListUpdater owner, String via) {
        this.owner = owner;
        url = via;
    }

    @Override
    public boolean validate(String body) {
        if (body.length() == 0) {
            Gdx.app.error("updateColoredChatNicks",
                    "empty response via " + url.replace("https://", "").replace(".mirivia.info/", ""));

            // Mark this mirror as failed and try again a second later
            ProxyManager.recordFailure(url);
            ThreadUtil.runAsyncDelayed(1000L, new ColoredChatNicksRetry(this));
            return false;
        }
        // Group name -> list of nick ids
        ObjectMap<String, Array> nicks = new ObjectMap<>();
        // Parses into a plain HashMap using libGDX's Json. For example, the body {"gold":[1,2]}
        // yields one entry whose key is gold and whose value holds two elements.
        HashMap<?, ?> parsed = new Json().fromJson(HashMap.class, body);
        for (Map.Entry<?, ?> entry : parsed.entrySet()) {
            // Keys are turned into strings with toString. The cast requires each value to be a
            // libGDX Array, so any other value type makes the cast throw here.
            nicks.put(entry.getKey().toString(), (Array) entry.getValue());
        }
        // The cache is loaded before the size check, so an empty JSON object {} still calls
        // loadColorGroups, with zero groups.
        owner.cache.loadColorGroups(nicks);
        if (nicks.size > 0) {
            Gdx.app.log("updateColoredChatNicks", "done (" + nicks.size + " groups) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));

            ProxyManager.recordSuccess();
            ThreadUtil.runAsync(new ColoredChatNicksSave(this, body));
        } else {
            ProxyManager.recordFailure(url);
            Gdx.app.error("updateColoredChatNicks", "done (" + nicks.size + " groups) via " +
                    url.replace("https://", "").replace(".mirivia.info/", ""));
        }
        return true;
    }
}
