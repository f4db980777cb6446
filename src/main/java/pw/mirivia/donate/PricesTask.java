/*
 * Run off the caller by PricesAction; switches straight to the friends screen without checking
 * login.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;

final class PricesTask implements Runnable {

	@SuppressWarnings("unused")
	private PricesAction action;

	PricesTask(PricesAction action) {
		this.action = action;
	}

	@Override
	public final void run() {
		Main.getScreens().showFriends();
	}
}
