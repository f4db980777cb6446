/*
 * Runs the owning RatingScreen's buildContent, which restarts the screen manager.
 */
package pw.mirivia.menu;

final class BackTask implements Runnable
{

	private  RatingScreen owner;

	BackTask(RatingScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.buildContent();
	}

}
