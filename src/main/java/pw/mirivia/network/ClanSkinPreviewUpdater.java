/*
 * Runs on the main thread for a newly appended clan. It converts the buying handler's texture with
 * the cache's toRoundRegion and stores the region in the cache under the clan's skin id.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Clan;

final class ClanSkinPreviewUpdater implements Runnable {

	private Clan skin;
	private BuyingResponseHandler request;

	ClanSkinPreviewUpdater(BuyingResponseHandler request, Clan skin) {
		this.request = request;
		this.skin = skin;
	}

	@Override
	public void run() {						
		TextureRegion tr = Main.getCache().toRoundRegion(request.texture);								
		Main.getCache().cacheSkin(skin.getSkinId(), tr);
	}

}
