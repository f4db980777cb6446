package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Connects to the address and name of the owner's match, then enters the game.
 */
final class ConnectTask2 implements Runnable
{

	private  CallInviteListener owner;

	ConnectTask2(CallInviteListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		Main.getServiceHub().getConnection().connect(owner.match.getAddress(), owner.match.getName());
		Main.getGame().enterGame();
	}

}
