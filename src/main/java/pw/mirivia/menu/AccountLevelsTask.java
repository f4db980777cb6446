/*
 * Runnable press action that makes the game object returned by Main show its banner.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class AccountLevelsTask implements Runnable
{

	private RatingScreen owner;

	AccountLevelsTask(RatingScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		Main.getGame().showBanner();
	}

}
