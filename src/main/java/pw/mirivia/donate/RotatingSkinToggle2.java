/*
 * Toggles the rotating-skin option and reprices, but only when there is a skin image, either a
 * chosen texture or a skin id on the loaded skin; otherwise it shows an error.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class RotatingSkinToggle2 implements Runnable {

	private SkinPurchaseScreen screen;

	RotatingSkinToggle2(final SkinPurchaseScreen skinPurchaseScreen) {

		screen = skinPurchaseScreen;
	}

	@Override
	public void run() {

		if (screen.skinTexture == null && (screen.skinInfo == null || !screen.skinInfo.hasSkinId())) {
			Main.getGame().showError(Strings.UNABLE_TO_SET_ROTATING_SKIN.get());
		} else {
			screen.rotatingCheck.setVisible(!screen.rotatingCheck.isVisible());
			screen.refreshPrice();
		}

	}

}
