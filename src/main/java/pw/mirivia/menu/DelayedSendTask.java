package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

final class DelayedSendTask implements Runnable
{

	private  PvpLobbyScreen owner;

	DelayedSendTask(PvpLobbyScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		Main.getServiceHub().getConnection().sendCommand("31");
		// Resets the connection on the main thread 100 ms after sending the command.
		ThreadUtil.runOnMainThreadDelayed(100L, new DelayedResetTask(this));
	}

}
