package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Accepts the free call of the owner's player ("33"), then closes the dialog.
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
		Main.getScreens().getPvpLobby().onRequestDeclined();
		Main.getServiceHub().getLobby().showAcceptedCall(owner.match.getDonId(), owner.match.getDisplayName());
		Main.getGame().hideOption();
	}

}
