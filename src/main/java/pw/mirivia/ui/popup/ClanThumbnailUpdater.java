/*
 * Runnable that picks the icon region for a row in the panel's clans section and puts it on that
 * row's button, choosing the same way the panel does when it builds the row.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.ui.IconButton;

final class ClanThumbnailUpdater implements Runnable
{
	private LibraryPanel panel;
	private Clan game;
	private Skin2 skin;
	
	private IconButton button;

	ClanThumbnailUpdater(LibraryPanel panel, Clan game, Skin2 skin, IconButton button)
	{
		this.panel = panel;
		this.game = game;
		this.skin = skin;
		this.button = button;
	}

	@Override
	public final void run()
	{
		TextureRegion region = game.getSkinRegion();

		// With no matching skin, the clan's own region stays.
		if(skin != null)
		{
			if(skin.isAnimatedSkin() || skin.isSquareSkin())
			{
				region = skin.getTexture();
			}
			else
			{
				region = game.getSkinRegion();
			}
		}
		
		button.setRegion(region);
	}
}
