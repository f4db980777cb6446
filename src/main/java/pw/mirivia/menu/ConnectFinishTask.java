/*
 * Switches the mode screen to its server-list tab, tab 1, once the data store stops loading, after
 * the loading overlay and open dialogs are removed.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class ConnectFinishTask implements Runnable {
	
	private ConnectTask parent;
	
	ConnectFinishTask(ConnectTask parent){
		this.parent = parent;
	}
	
	@Override
	public final void run(){
		// wait until the data store has finished loading
		while (Main.getDataStore().isLoading());
		Main.getGame().hideLoading();
		Main.getGame().clearAll();
		Main.getSettings().setServerListMode(true);
		parent.screen.modesButton.setDisabled(false);
		// Exactly one of the three tab buttons ends up disabled on each tab switch; here it is the
		// list button.
		parent.screen.listButton.setDisabled(true);
		parent.screen.backButton.setDisabled(false);
		parent.screen.showList(true);
		Main.getSettings().setMenuTab(1);
	}
}
