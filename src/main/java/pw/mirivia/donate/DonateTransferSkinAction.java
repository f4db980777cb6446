/*
 * Press action that switches straight to the welcome screen, with no login check or thread
 * hand-off.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class DonateTransferSkinAction implements Runnable {
	private DonateScreen screen;

	DonateTransferSkinAction(DonateScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		Main.getScreens().showWelcome();
	}
}
