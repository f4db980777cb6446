/*
 * Processes the joint config response: a JSON object with a server list under br, admin nicks
 * under a and moderator nicks under m. An empty body is a failure and schedules a retry one second
 * later. Otherwise each list goes to the updater's cache, and the body is saved in the background
 * when servers came back. The square skins request, the next step of the update chain, then
 * starts.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class JointConfigSuccessHandler implements ResponseValidator {

    private String url;
    final NickListUpdater updater;

    JointConfigSuccessHandler(NickListUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public final boolean validate(String response) {
        if (response.length() == 0) {
            Gdx.app.error("updateJointConfigFile", "empty response via " +
                this.url.replace("https://", "").replace(".mirivia.info/", ""));
            ProxyManager.recordFailure(this.url);
            ThreadUtil.runAsyncDelayed(1000L, new JointConfigRetryTask(this));
            return false;
        }
        // Success is recorded as soon as the body is nonempty, before any list is checked, so
        // empty lists still count as a working source.
        ProxyManager.recordSuccess();
        Array<String> responseList = NickListUpdater.parseServers(response);
        String[] responseServers = responseList.toArray(String.class);
        JsonValue root = new JsonReader().parse(response);

        // battle rating
        String brField = root.getString("br");
        Array<String> brList = NickListUpdater.parseServers(brField);
        String[] result = brList.toArray(String.class);
        // The cache gets the server list even when it is empty; only the save depends on the
        // count.
        this.updater.cache.setModeNames(result);
        if (result.length > 0) {
            Gdx.app.log("updateBattleRatingServersList", "done (" + result.length + " servers)"
                + " via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
            // The full response is written, not just the br field, so the saved copy also holds
            // the admin and moderator lists.
            ThreadUtil.runAsync(new SaveBattleRatingServersTask(this, response));
        } else {
            Gdx.app.error("updateBattleRatingServersList", "done (" + result.length + " skins)"
                + " via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
        }

        // admins
        String adField = root.getString("a");
        Array<String> adList = NickListUpdater.parseNicks(adField);
    	String[] arr = adList.toArray(String.class);
        String[] names = new String[] {"anus", "root"};
    	if (arr.length > 0) {
            this.updater.cache.markPremium(arr);
            Gdx.app.log("updateAdminsList", "done (" + arr.length + " skins)"
    			+" via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
    	} else {
            // With no admin nicks in the response, a fixed two-name list is marked instead, so
            // markPremium always receives a nonempty array.
            this.updater.cache.markPremium(names);
            Gdx.app.log("updateAdminsList with hardcoded", "done (" + names.length + " skins)"
                +" via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
    	}

        // mods
        String mdField = root.getString("m");
        Array<String> mdList = NickListUpdater.parseNicks(mdField);
    	String[] md = mdList.toArray(String.class);
        if (md.length > 0) {
            this.updater.cache.markEnabled(md);
            Gdx.app.log("updateModsList", "done (" + md.length + " skins)"
    			+" via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
    	} else {
            Gdx.app.log("updateModsList", "error (" + md.length + " skins)"
    			+" via " + this.url.replace("https://", "").replace(".mirivia.info/", ""));
    	}

        this.updater.updateSquareSkins();
		return true;
    }
}
