/*
 * Handles a click on a row in the panel's own-skins section: the skin's nick and password become
 * the stored credentials, the search is cleared, the panel closes and, while connected, a login
 * with them is sent.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.nicks.Skin2;

final class ClanSkinListener extends ClickListener
{
	private LibraryPanel panel;
	private Skin2 skin;

	ClanSkinListener(LibraryPanel panel, Skin2 skin)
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
		
		// Config receives the value read back from settings, so it matches the nick stored just
		// above.
		Config.setName2(Main.getSettings().getUserName());
		
		this.panel.remove();
		Main.getGame().bringAllToFront();
		
		// Login is resent only while connected, using the credentials just stored and the
		// account's token.
		if(Main.getServiceHub().isConnected())
		{
			PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(), Main.getProfile().getToken());
		}
	}
}
