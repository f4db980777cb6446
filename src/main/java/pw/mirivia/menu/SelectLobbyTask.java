/*
 * Switches the mode screen to its history tab, tab 2, with server-list mode off; here the modes
 * button is the one disabled.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class SelectLobbyTask implements Runnable {
	
	private GameModeScreen screen;
	
	SelectLobbyTask(GameModeScreen parent){
		this.screen = parent;
	}
	
	@Override
	public final void run(){
		Main.getSettings().setServerListMode(false);
		screen.modesButton.setDisabled(true);
		screen.listButton.setDisabled(false);
		screen.backButton.setDisabled(false);
		screen.showHistory(true);
		Main.getSettings().setMenuTab(2);
	}

}
