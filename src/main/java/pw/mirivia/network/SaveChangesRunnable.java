/*
 * Reopens the store screen and then records the current time as the shop's lastSyncTime.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class SaveChangesRunnable implements Runnable {

	private SaveChangesCallback parent;

	SaveChangesRunnable(SaveChangesCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Main.getScreens().showStore(true);
		parent.shop.lastSyncTime = System.currentTimeMillis();
	}

}
