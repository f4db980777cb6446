/*
 * Main-thread task for an upgrade. It converts the upgrade handler's texture with the cache's
 * toRoundRegion and caches the region under the newly issued skin id.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;

final class SkinPreviewUpdater implements Runnable {

	private int skinId;
	private UpgradeRequestHandler request;

	SkinPreviewUpdater(UpgradeRequestHandler request, int skinId) {
		this.request = request;
		this.skinId = skinId;
	}

	@Override
	public void run() {
		TextureRegion tr = Main.getCache().toRoundRegion(request.texture);								
		Main.getCache().cacheSkin(skinId, tr);
	}

}
