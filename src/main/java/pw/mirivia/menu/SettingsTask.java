/*
 * Runnable press action that makes the game object returned by Main show its settings view.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class SettingsTask implements Runnable
{

	private RatingScreen owner;

	SettingsTask(RatingScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		Main.getGame().showSettings();
	}

}
