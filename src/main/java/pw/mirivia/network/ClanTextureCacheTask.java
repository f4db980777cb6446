/*
 * Turns the texture held by the handler into a round region with TextureCache.toRoundRegion and
 * stores it in the app cache under the clan's skin id. The handler's texture is read when the task
 * runs, not when it is built, so it sees whatever the handler holds at that moment.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;
import pw.mirivia.e.image.TextureCache;
import pw.mirivia.nicks.Clan;

final class ClanTextureCacheTask implements Runnable {

	private Clan clan;

	private BuyingResponseHandlerB handler;

	ClanTextureCacheTask(final BuyingResponseHandlerB handler1, final Clan clan1) {
		this.handler = handler1;
		this.clan = clan1;
	}

	@Override
	public final void run() {
		Main.getCache();
		final TextureRegion clanRegion = TextureCache.toRoundRegion(this.handler.texture);
		Main.getCache().cacheSkin(this.clan.getSkinId(), clanRegion);
	}
}
