/*
 * Press action that switches straight to the tutorial screen, with no login check or thread
 * hand-off.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class TransferPetricksAction implements Runnable {
	private DonateScreen screen;

	TransferPetricksAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		Main.getScreens().showTutorial();
	}
}
