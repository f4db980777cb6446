/*
 * Runnable for the coin shop dialog that opens the Discord link through ExternalLinks.
 */
package pw.mirivia.screen;

import pw.mirivia.chat.ExternalLinks;

final class ReleaseTask implements Runnable {

	private CoinShopDialog host;

	ReleaseTask(CoinShopDialog host) {
		this.host = host;
	}

	@Override
	public final void run() {
		ExternalLinks.openDiscord();
	}
}
