package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Performs the same connect and enter steps again for the owner's match.
 */
final class RetryConnectTask implements Runnable
{

	private  CallInviteListener owner;

	RetryConnectTask(CallInviteListener owner)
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
