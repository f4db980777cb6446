/*
 * Runnable press action that asks the screen manager returned by Main to show the lobby.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class BattleRatingTask implements Runnable
{

	private RatingScreen owner;

	BattleRatingTask(RatingScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		Main.getScreens().showLobby();
	}

}
