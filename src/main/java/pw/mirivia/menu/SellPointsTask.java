/*
 * Blue points icon action: below 150 donated points it shows a dialog with the donated total and
 * unlock text; from 150 up it opens the top view.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class SellPointsTask implements Runnable {
	
	private PvpLobbyScreen owner;
	
	SellPointsTask(PvpLobbyScreen parent){
		this.owner = parent;
	}
	
	@Override
	public final void run(){
		// 149 donated points shows the dialog; 150 calls showTop.
		if(Main.getProfile().getDonatedPoints() < 150) {
			Main.getGame().showDialog(
					Strings.PVP_SELL_PVP_BALANCE.get(),
					Strings.PVP_PTS_CANNOT2.get() + "\n\n" +
											Strings.PVP_PTS_DONATED_TOTAL.get() + Main.getProfile().getDonatedPoints() + Strings.PVP_PTS.get() + "\n\n" +
											Strings.PVP_UNLOCK.get() + "\n\n" +
											Strings.PVP_THANK_YOU.get(),
					Strings.OK.get()
			);
		} else {
			Main.getGame().showTop();
		}
	}

}
