package pw.mirivia.donate;

import pw.mirivia.app.Main;

/**
 * Deferred write of one name and value pair through the game; the screen reference is never read.
 */
final class SkinValueSaver implements Runnable {

	private String name;
	private String value;
	private ShopScreen screen;

	SkinValueSaver(final ShopScreen shopScreen, final String skinName, final String skinValue) {

		screen = shopScreen;
		name = skinName;
		value = skinValue;

	}

	@Override
	public void run() {

		Main.getGame().saveValue(name, value);

	}

}
