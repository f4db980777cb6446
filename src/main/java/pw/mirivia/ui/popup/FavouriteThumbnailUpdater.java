/*
 * Runnable attached to a favourite clan's icon button that repeats the panel's region choice: an
 * animated or square skin found for the clan supplies its texture, and anything else falls back to
 * the clan's own skin region.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.ui.IconButton;

final class FavouriteThumbnailUpdater implements Runnable
{
	private LibraryPanel panel;
	private Clan game;
	private Skin2 skin;
	
	private IconButton button;

	FavouriteThumbnailUpdater(LibraryPanel panel, Clan game, Skin2 skin, IconButton button)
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
