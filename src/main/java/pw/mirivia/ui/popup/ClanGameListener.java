/*
 * Handles a click on a clan row in the clans section: it stores credentials derived from the clan
 * in settings, clears the search, closes the panel and, while connected, logs in again with them.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.nicks.Clan;

final class ClanGameListener extends ClickListener
{
	private LibraryPanel panel;
	private Clan game;

	ClanGameListener(LibraryPanel panel, Clan game)
	{
		this.panel = panel;
		this.game = game;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		// The user name is the clan prefix with "name" appended, so prefix "ABC" yields "ABCname".
		Main.getSettings().setUserName(game.getPrefix() + "name");
		Main.getSettings().setPassword(game.getPassword());
		
		LibraryPanel.clearSearch();
		
		Config.setName2(Main.getSettings().getUserName());
		
		panel.remove();
		Main.getGame().bringAllToFront();
		
		// Login is sent with the account's token only while connected; otherwise the change only
		// reaches settings.
		if(Main.getServiceHub().isConnected())
		{
			PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(), Main.getProfile().getToken());
		}
	}
}
