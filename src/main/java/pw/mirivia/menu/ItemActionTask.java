/*
 * Opens what a selected mode leads to: the PvP lobby when logged in, registration otherwise, and a
 * match for every other mode id.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class ItemActionTask implements Runnable {
	
	private SelectItemTask owner;
	
	ItemActionTask(SelectItemTask parent){
		this.owner = parent;
	}
	
	@Override
	public final void run(){
		if(owner.item.getId().equals("PVP")){
			if(Main.getProfile().isLoggedIn()){
				Main.getScreens().showPvpLobby();
				
			} else {
				Main.getGame().showRegistration();
			}
		} else {
			Main.getScreens().showMatch(owner.item, true);
		}
	}

}
