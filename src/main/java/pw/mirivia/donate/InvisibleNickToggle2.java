/*
 * Toggles the skin purchase screen's invisible-nick option and reprices, but only when a password
 * exists, either typed or already set on the loaded skin.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class InvisibleNickToggle2 implements Runnable {

	private SkinPurchaseScreen screen;

	InvisibleNickToggle2(final SkinPurchaseScreen skinPurchaseScreen) {

		screen = skinPurchaseScreen;

	}

	@Override
	public void run() {

		// With neither password, an error is shown and the check keeps its state.
		if (screen.password == null && (screen.skinInfo == null || !screen.skinInfo.hasPasswordSet())) {
			Main.getGame().showError(Strings.UNABLE_TO_SET_INVISIBLE_NICK.get());
		} else {
			screen.invisibleCheck.setVisible(!screen.invisibleCheck.isVisible());
			screen.refreshPrice();
		}

	}

}
