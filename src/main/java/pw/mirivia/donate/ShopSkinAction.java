package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

/**
 * Upload button of the test skin screen: shows loading and lets the player pick a picture off the
 * main thread.
 */
final class ShopSkinAction implements Runnable {

	final ShopScreen shopScreen;

	ShopSkinAction(final ShopScreen screen) {

		shopScreen = screen;

	}

	@Override
	public void run() {

		Main.getGame().showLoading();
		ThreadUtil.runAsync(new ShopPanel(this));

	}

}
