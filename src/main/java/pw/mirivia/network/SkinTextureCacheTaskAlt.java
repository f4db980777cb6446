/*
 * Same steps as SkinTextureCacheTask. The handler's texture, read at run time, is made round and
 * cached under the skin's id, so later lookups by that id find the rounded image.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;
import pw.mirivia.e.image.TextureCache;
import pw.mirivia.nicks.Skin2;

final class SkinTextureCacheTaskAlt implements Runnable {

	private Skin2 skin;

	private BuyingResponseHandlerB handler;

	SkinTextureCacheTaskAlt(final BuyingResponseHandlerB handler1, final Skin2 skin1) {
		this.handler = handler1;
		this.skin = skin1;
	}

	@Override
	public final void run() {
		Main.getCache();
		final TextureRegion useRegion = TextureCache.toRoundRegion(this.handler.texture);
		Main.getCache().cacheSkin(this.skin.getSkinId(), useRegion);
	}
}
