/*
 * Receives the region the user picked from a displayed skin image and crops it into the shop
 * screen's skin texture. It then caches a round icon under the current time in seconds, passes
 * that key to settings, and refreshes the shop screen. Whether or not this succeeds, the image
 * view and loading indicator are closed.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.app.Main;
import pw.mirivia.e.image.TextureCache;
import pw.mirivia.resources.Strings;
import pw.mirivia.screen.TextureRegionConsumer;

final class SkinIconCallback implements TextureRegionConsumer {

	private SkinIconLoader loader;

	SkinIconCallback(final SkinIconLoader skinIconLoader) {

		loader = skinIconLoader;

	}

	@Override
	public void onRegion(final TextureRegion region) {

		try {
			ShopScreen shopScreen = this.loader.parent.screen.shopScreen;
			Main.getCache();
			// The pixels are consumed from the region's texture data and cropped using the
			// region's x, y, width and height.
			shopScreen.skinTexture = TextureCache.cropTo512(region.getTexture().getTextureData().consumePixmap(),
					region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight());
			// Seconds since the epoch serve as the cache key, and the same number is passed to
			// setSettingsPassword as a string.
			int time = (int) (System.currentTimeMillis() / 1000);
			Main.getCache();
			TextureRegion toRegion = TextureCache.toRoundRegion(this.loader.parent.screen.shopScreen.skinTexture);
			Main.getCache().saveTestSkin(time, toRegion);
			Main.getSettings().setSettingsPassword(String.valueOf(time));
			this.loader.parent.screen.shopScreen.refresh();
		} catch (Exception e) {
			Gdx.app.error("SkinPurchasingScreen", "failed to load pixmap", e);
			Main.getGame().showError(Strings.FAILED_TO_LOAD_PIXMAP.get());
		} finally {
			Main.getGame().hideImage();
			Main.getGame().hideLoading();
		}

	}

}
