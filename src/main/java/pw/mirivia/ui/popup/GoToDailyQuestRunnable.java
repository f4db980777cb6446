/*
 * Runs when the user chooses to go to the Daily Quest. It looks up the quest server by the data
 * store's quest mode key and opens its level options; if the server is missing, it shows an error
 * dialog whose retry hides the confirm popup and fetches the server list again.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

/**
 * Action run when the user navigates to the Daily Quest.
 */
final class GoToDailyQuestRunnable implements Runnable {


	private DailyQuestAvailableWindow window;


	/**
	 * Default constructor.
	 * 
	 * @param window
	 *            the containing window
	 */
	GoToDailyQuestRunnable (DailyQuestAvailableWindow window) {
		this.window = window;
	}


	@Override
	public void run () {
		GameServer server;
		// Before opening the level options, the saved server is cleared, reconnect is disabled,
		// and the stored clan house password for this server id is written back.
		if ((server = Main.getDataStore().findServer(Main.getDataStore().getQuestModeKey())) != null) {
			Main.getSettings().clearServer();
			Main.getSettings().setReconnect(false);
			Main.getSettings().setClanHousePassword(server.getId(),
					Main.getSettings().getClanHousePasswordFor(server.getId()));
			Main.getScreens().showLevelOptions(server, false);
		} else {
			Main.getGame().showDialog(
					"Error reading the serverslist!",
					new ServerListRetryRunnable(this));
		}
	}


}
