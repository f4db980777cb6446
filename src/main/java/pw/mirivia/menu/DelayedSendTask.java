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
		Main.getServiceHub().getLobby().lookingForOpponent();
		// Refreshes the lobby screen on the main thread 100 ms after sending the search ("32").
		ThreadUtil.runOnMainThreadDelayed(100L, new DelayedResetTask(this));
	}

}
