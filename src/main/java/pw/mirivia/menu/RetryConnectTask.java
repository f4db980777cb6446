package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Declines the free call of the owner's player ("35"), then closes the dialog.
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
		Main.getServiceHub().getLobby().rejectRequest(owner.match.getDonId(), owner.match.getDisplayName());
		Main.getGame().hideOption();
	}

}
