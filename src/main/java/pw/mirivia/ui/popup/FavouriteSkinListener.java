/*
 * Handles a click on a favourite skin row: the skin's nick and password become the stored
 * credentials before the panel closes.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.nicks.Skin2;

final class FavouriteSkinListener extends ClickListener
{
	private LibraryPanel panel;
	private Skin2 skin;

	FavouriteSkinListener(LibraryPanel panel, Skin2 skin)
	{
		this.panel = panel;
		this.skin = skin;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		Main.getSettings().setUserName(skin.getNick());
		Main.getSettings().setPassword(skin.getPassword());
		
		LibraryPanel.clearSearch();
		
		// Config gets the name read back from settings, which equals the nick just stored.
		Config.setName2(Main.getSettings().getUserName());
		
		this.panel.remove();
		Main.getGame().bringAllToFront();
		
		// Login goes out only while connected, paired with the profile's token.
		if(Main.getServiceHub().isConnected())
		{
			PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(), Main.getProfile().getToken());
		}
	}
}
