package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Declines the staked call of the owner's player ("35"), then closes the dialog.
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
		Main.getServiceHub().getLobby().rejectRequest(owner.match.getDonId(), owner.match.getDisplayName());
		Main.getGame().hideOption();
	}

}
