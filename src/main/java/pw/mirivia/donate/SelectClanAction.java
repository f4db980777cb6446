/*
 * Press action of a clan row that opens the clan purchase screen for the clan it was built with.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Clan;

final class SelectClanAction implements Runnable {
	
	private Clan clan;
	private CollectionScreen screen;

	SelectClanAction(CollectionScreen screen, Clan clan) {
		this.screen = screen;
		this.clan = clan;
	}
	
	@Override
	public final void run() {
		Main.getScreens().showClanPurchase(clan);
	}

}
