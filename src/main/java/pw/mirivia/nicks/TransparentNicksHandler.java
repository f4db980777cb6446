/*
 * Checks the transparent-nick response, the list fetched after the invisible nicks. An empty
 * response is logged, recorded as a failure for baseUrl, and retried after one second, and
 * validate returns false. Otherwise the sorted ids go to markCompleted on the owner's cache, and a
 * non-empty list records success and saves the raw response to transparentnicks.js through
 * runAsync.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.ProxyManager;
import pw.mirivia.network.ResponseValidator;

final class TransparentNicksHandler implements ResponseValidator{
    final NickListUpdater owner;
	private String baseUrl;

    TransparentNicksHandler(NickListUpdater owner, final String baseUrl) {
		this.owner= owner;
		this.baseUrl = baseUrl;
	}

	@Override
	public final boolean validate (final String response) {
		if (response.length() == 0) {
			Gdx.app.error("updateTransparentNicks", "empty response via "
					+ baseUrl.replace("https://", "")
					.replace(".gameserver.example/", ""));
						ProxyManager.recordFailure(baseUrl);
						ThreadUtil.runAsyncDelayed(1000L, new Runnable() {
							@Override
							public final void run() {
								owner.updateTransparentNicks();
							}
						});
			return false;
		}
					final String[] ids = NickListUpdater.parseNicks(response).toArray(String.class);
					Arrays.sort(ids);
					owner.cache.markCompleted(ids);
		// For example, a response that parses to three ids logs "done (3 skins)" and is saved;
		// zero ids records a failure but is not retried.
		if (ids.length > 0) {
			Gdx.app.log("updateTransparentNicks", "done (" + ids.length
					+ " skins) via "
					+ baseUrl.replace("https://", "").replace(".gameserver.example/", ""));
			ProxyManager.recordSuccess();
			ThreadUtil.runAsync(new Runnable() {
				@Override
				public final void run() {
					Main.getSettings().getLocalStorage()
							.child("engine/formobile/transparentnicks.js")
							.writeString(response, false);
				}
			});
		} else {
			ProxyManager.recordFailure(baseUrl);
			Gdx.app.error("updateTransparentNicks", "done (" + ids.length
					+ " skins) via "
					+ baseUrl.replace("https://", "").replace(".gameserver.example/", ""));
		}
		// Both non-empty outcomes continue to the rotating-nick list, and validate reports true.
		owner.updateRotatingNicks();
		return true;
	}
}
