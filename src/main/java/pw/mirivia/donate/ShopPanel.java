package pw.mirivia.donate;

import pw.mirivia.app.AsyncResult;

/**
 * Waits for the picked picture; SkinIconLoader takes it once it is a texture.
 */
final class ShopPanel implements Runnable {

	final ShopSkinAction screen;

	ShopPanel(final ShopSkinAction action) {

		screen = action;

	}

	@Override
	public void run() {

		AsyncResult result = new AsyncResult();
		result.setCallback(new SkinIconLoader(this, result));
		screen.shopScreen.loadImageBytes(result);

	}

}
