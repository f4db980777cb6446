/*
 * Checks the rotating-nick response, the third list in the chain. An empty response is logged,
 * recorded as a failure for baseUrl, and queued for a retry after one second, and validate returns
 * false. Otherwise the sorted ids go to markOwned on the owner's cache, and a non-empty list
 * records success and writes the raw response to rotatingskins.js in local storage.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class RotatingNicksHandler implements ResponseValidator{
    final NickListUpdater owner;
	private String baseUrl;

    RotatingNicksHandler(NickListUpdater owner, final String baseUrl) {
		this.owner= owner;
		this.baseUrl = baseUrl;
	}

	@Override
	public final boolean validate (final String response) {
		if (response.length() == 0) {
			Gdx.app.error("updateRotatingNicks", "empty response via "
					+ baseUrl.replace("https://", "")
					.replace(".gameserver.example/", ""));
						ProxyManager.recordFailure(baseUrl);
						ThreadUtil.runAsyncDelayed(1000L, new Runnable() {
							@Override
							public final void run() {
								owner.updateRotatingNicks();
							}
						});
			return false;
		}
					final String[] ids = NickListUpdater.parseNicks(response).toArray(String.class);
					Arrays.sort(ids);
					owner.cache.markOwned(ids);
		// A parsed but empty list still counts as a failure for baseUrl, yet validate returns true
		// and the chain carries on to updateBattleRatingServers.
		if (ids.length > 0) {
			Gdx.app.log("updateRotatingNicks", "done (" + ids.length
					+ " skins) via "
					+ baseUrl.replace("https://", "").replace(".gameserver.example/", ""));
			ProxyManager.recordSuccess();
			ThreadUtil.runAsync(new Runnable() {
				@Override
				public final void run() {
					Main.getSettings().getLocalStorage()
							.child("engine/formobile/rotatingskins.js")
							.writeString(response, false);
				}
			});
		} else {
			ProxyManager.recordFailure(baseUrl);
			Gdx.app.error("updateRotatingNicks", "done (" + ids.length
					+ " skins) via "
					+ baseUrl.replace("https://", "").replace(".gameserver.example/", ""));
		}
		owner.updateBattleRatingServers();
		return true;
	}
}
