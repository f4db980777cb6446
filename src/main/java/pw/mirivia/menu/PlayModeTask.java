/*
 * Switches the mode screen to its favourites tab, tab 3, after the data store finishes loading and
 * the loading overlay and dialogs are gone.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class PlayModeTask implements Runnable {
	
	private GameModeScreen screen;
	
	PlayModeTask(GameModeScreen parent){
		this.screen = parent;
	}
	
	@Override
	public final void run(){
		// wait until the data store has finished loading
		while (Main.getDataStore().isLoading());
		Main.getGame().hideLoading();
		Main.getGame().clearAll();
		// As on the other tab switches, exactly one of the three buttons is disabled; here it is
		// back.
		screen.backButton.setDisabled(true);
		screen.modesButton.setDisabled(false);
		screen.listButton.setDisabled(false);
		screen.showFavourites(true);
		Main.getSettings().setMenuTab(3);
	}

}
