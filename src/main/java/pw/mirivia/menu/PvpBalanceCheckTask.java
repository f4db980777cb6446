/*
 * Gate on the profile's donated points. Below 150, it shows a dialog that combines several PvP
 * strings with the current point total; otherwise it asks the game to show its title.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class PvpBalanceCheckTask implements Runnable
{

	private PvpLobbyScreen owner;

	PvpBalanceCheckTask(PvpLobbyScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// The limit is strict: 150 points passes, while 149 opens the dialog.
		if (Main.getProfile().getDonatedPoints() < 150)
		{
			Main.getGame().showDialog((CharSequence) Strings.PVP_GET_PVP_BALANCE.get(), (CharSequence) (Strings.PVP_PTS_CANNOT.get() + "\n\n" + Strings.PVP_PTS_DONATED_TOTAL.get() + Main.getProfile().getDonatedPoints() + Strings.PVP_PTS.get() + "\n\n" + Strings.PVP_UNLOCK.get() + "\n\n" + Strings.PVP_THANK_YOU.get()), (CharSequence) Strings.OK.get());
		}
		else
		{
			Main.getGame().showTitle();
		}
	}

}
