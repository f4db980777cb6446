/*
 * Runnable press action that makes the game object returned by Main show its label.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class AchievementsTask implements Runnable
{

	private  RatingScreen owner;

	AchievementsTask(RatingScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		Main.getGame().showLabel();
	}

}
