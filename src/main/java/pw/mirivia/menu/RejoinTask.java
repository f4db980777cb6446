package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Closes the active screen before rejoining, so the menu is gone when the game starts.
 */
final class RejoinTask implements Runnable
{

	private  CallInviteListener owner;

	RejoinTask(CallInviteListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		Main.getScreens().getActiveScreen().close();
		Main.getServiceHub().getConnection().rejoin(owner.match.getAddress(), owner.match.getName());
		Main.getGame().enterGame();
	}

}
