/*
 * Runnable press action that makes the game object returned by Main show the score view.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class OpenRankingTask implements Runnable
{

	private PvpLobbyScreen owner;

	OpenRankingTask(PvpLobbyScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		Main.getGame().showScore();
	}

}
