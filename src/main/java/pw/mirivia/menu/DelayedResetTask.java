package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Runs on the main thread after DelayedSendTask and refreshes the lobby screen.
 */
final class DelayedResetTask implements Runnable
{

	private DelayedSendTask owner;

	DelayedResetTask(DelayedSendTask owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		Main.getScreens().getPvpLobby().refresh();
	}

}
