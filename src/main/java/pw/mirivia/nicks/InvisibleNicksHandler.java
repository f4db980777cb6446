/*
 * Checks the invisible-nick response and moves on to the next list. An empty response is logged,
 * recorded as a failure for baseUrl, and retried after one second, and validate returns false.
 * Otherwise the parsed ids are sorted and passed to markSeen on the owner's cache. A non-empty
 * list records success and saves the raw response to local storage through runAsync; an empty list
 * records a failure. Both then call updateTransparentNicks and return true.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class InvisibleNicksHandler implements ResponseValidator{
    final NickListUpdater owner;
	private String baseUrl;

    InvisibleNicksHandler(NickListUpdater owner, final String baseUrl) {
		this.owner= owner;
		this.baseUrl = baseUrl;
	}

	@Override
	public final boolean validate (final String response) {
		if (response.length() == 0) {
			Gdx.app.error("updateInvisibleNicks", "empty response via "
					+ baseUrl.replace("https://", "")
					.replace(".gameserver.example/", ""));
						ProxyManager.recordFailure(baseUrl);
						ThreadUtil.runAsyncDelayed(1000L, new Runnable() {
							@Override
							public final void run() {
								owner.updateInvisibleNicks();
							}
						});
			return false;
		}
					// The ids are sorted before markSeen, so the cache receives them in natural
					// String order.
					final String[] ids = NickListUpdater.parseNicks(response).toArray(String.class);
					Arrays.sort(ids);
					owner.cache.markSeen(ids);
		if (ids.length > 0) {
			Gdx.app.log("updateInvisibleNicks", "done (" + ids.length
					+ " skins) via "
					+ baseUrl.replace("https://", "").replace(".gameserver.example/", ""));
			ProxyManager.recordSuccess();
			ThreadUtil.runAsync(new Runnable() {
				@Override
				public final void run() {
					Main.getSettings().getLocalStorage()
							.child("engine/formobile/invisiblenicks.js")
							.writeString(response, false);
				}
			});
		} else {
			ProxyManager.recordFailure(baseUrl);
			Gdx.app.error("updateInvisibleNicks", "done (" + ids.length
					+ " skins) via "
					+ baseUrl.replace("https://", "").replace(".gameserver.example/", ""));
		}
		owner.updateTransparentNicks();
		return true;
	}
}
