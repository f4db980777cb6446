/*
 * Runnable press action that calls showDrop on the game object returned by Main.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class TopDonatorsTask implements Runnable
{

	private  RatingScreen owner;

	TopDonatorsTask(RatingScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		Main.getGame().showDrop();
	}

}
