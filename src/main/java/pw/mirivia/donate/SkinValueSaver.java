package pw.mirivia.donate;

import pw.mirivia.app.Main;

/**
 * Opens the test skin dialog for one test skin id and its name; the screen reference is never read.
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

		Main.getGame().showCaption(name, value);

	}

}
