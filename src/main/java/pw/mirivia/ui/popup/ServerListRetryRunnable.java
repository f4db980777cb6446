package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Runnable that closes the popup and reloads the servers list.
 */
final class ServerListRetryRunnable implements Runnable {


	@SuppressWarnings("unused")
	private GoToDailyQuestRunnable owner;


	/**
	 * Default constructor.
	 */
	ServerListRetryRunnable (GoToDailyQuestRunnable owner) {
		this.owner = owner;
	}


	@Override
	public void run () {
		// The error popup is closed before the server list is reloaded.
		Main.getGame().hideConfirm();
		Main.getDataStore().fetchServers();
	}


}
