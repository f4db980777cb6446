/*
 * Runs on the main thread for a newly appended nick skin. It converts the buying handler's texture
 * with the cache's toRoundRegion and caches the region under the skin's id.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;

final class NickSkinIconRefresher implements Runnable {

	private Skin2 skin;
	private BuyingResponseHandler request;

	NickSkinIconRefresher(BuyingResponseHandler request, Skin2 skin) {
		this.request = request;
		this.skin = skin;
	}

	@Override
	public void run() {
		TextureRegion tr = Main.getCache().toRoundRegion(request.texture);								
		Main.getCache().cacheSkin(skin.getSkinId(), tr);
	}

}
