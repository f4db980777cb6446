package pw.mirivia.menu;

/**
 * The back button in the lobby runs buildContent, which returns to the mode menu.
 */
final class ExitLobbyTask implements Runnable {
	
	private PvpLobbyScreen owner;
	
	ExitLobbyTask(PvpLobbyScreen parent){
		this.owner = parent;
	}
	
	@Override
	public final void run(){
		owner.buildContent();
	}
}
