/*
 * Handles a click on a clan row in the favourites section: it stores prefix-derived credentials,
 * clears the search, closes the panel and brings the game's actors to the front.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.nicks.Clan;

final class FavouriteGameListener extends ClickListener
{
	private LibraryPanel panel;
	private Clan game;

	FavouriteGameListener(LibraryPanel panel, Clan game)
	{
		this.panel = panel;
		this.game = game;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		// The name rule matches the clans section: prefix "ABC" becomes "ABCname".
		Main.getSettings().setUserName(game.getPrefix() + "name");
		Main.getSettings().setPassword(game.getPassword());
		
		LibraryPanel.clearSearch();
		
		Config.setName2(Main.getSettings().getUserName());
		
		panel.remove();
		Main.getGame().bringAllToFront();
		
		// Without a connection, only settings and Config change.
		if(Main.getServiceHub().isConnected())
		{
			PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(), Main.getProfile().getToken());
		}
	}
}
