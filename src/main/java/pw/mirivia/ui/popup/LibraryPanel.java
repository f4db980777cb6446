/*
 * Builds a window listing the names a user can switch to, in four sections: favourite clans and
 * skins, the profile's clans, the profile's skins, and names saved in settings. Each section gets
 * a header row, then one row per entry that passes the shared search text, or a placeholder when
 * none pass. Clicking a row hands off to a listener that stores the chosen credentials and closes
 * the window, and saved rows also carry a delete button. act rebuilds the rows once when the media
 * store finishes loading and redoes the layout on every frame, and remove runs an optional
 * callback first.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.utils.Array;

import java.util.Map;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.AnimatedSkinIcon;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;

public final class LibraryPanel extends BaseWindow
{
	/**
	 * Callback set by setOnRemove; remove runs it before the window is detached and skips it when
	 * null.
	 */
	private Runnable onRemove;
	/**
	 * True once rows exist that were built with the media store loaded; act checks it so the
	 * rebuild happens at most once.
	 */
	private boolean populated = false;
	
	public LibraryPanel()
	{
		super(Strings.CHOOSE_NAME, true);
		
		// If skins are already loaded, act never rebuilds; otherwise act clears and rebuilds the
		// rows on the first frame that finds the store loaded.
		if(Main.getMediaStore().isLoaded())
		{
			populated = true;
		}
	}

	/**
	 * Appends every row to contentTable in order and never clears it, so a caller that rebuilds
	 * must clear first, as act does.
	 */
	@Override
	protected final void populateContent()
	{
		// The header x centres the SPINNER1 width on the camera: with camera x 640 and width 400
		// it is 440.
		TextLabel header = new TextLabel
		(
			Strings.FAVOURITES.get(),
			FontStyle.GAME,
			40F,
			Color.WHITE,
			GameTexture.SPINNER2.getRegion(),
			camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
			0F
		);

		header.setShadow(false);
		header.setColor(Color.WHITE);
		header.setTextColor(Color.WHITE);

		// Decoration sprites
		
		IconButton favouriteSkins = new IconButton(GameTexture.DONATE_FAVOURITE_SKIN.getRegion());
		favouriteSkins.setSize(48F, 48F);
		favouriteSkins.setX(100F);
		favouriteSkins.setY(15F);
		
		IconButton favouriteMoreBtn = new IconButton(GameTexture.DONATE_MENU_BUTTON.getRegion());
		favouriteMoreBtn.setColor(Palette.TONE_04);
		favouriteMoreBtn.setX(32F);
		favouriteMoreBtn.setY(10F);
		favouriteMoreBtn.setHeight(60F);
		
		header.addActor(favouriteSkins);
		header.addActor(favouriteMoreBtn);
		
		// Raised so the section icon draws above the menu button that was added after it.
		favouriteSkins.toFront();

		contentTable.add(header);
		contentTable.row();

		// One counter spans both favourite clans and favourite skins, so the placeholder shows
		// only when neither produced a row.
		int favCount = 0;
		
		Array<Clan> favClans = Main.getProfile().getClans();
		
		if(favClans != null)
		{
			for(Clan game : favClans)
			{
				// Only clans with isEnabled count as favourites; the clans section further down
				// lists every clan.
				if(!game.isEnabled())
				{
					continue;
				}

				// An empty search shows everything; otherwise the match is a case-insensitive
				// substring, so search "ab" matches prefix "XAbc".
				if(Main.getSettings().getSearchText().equals("") || game.getPrefix().toLowerCase().contains(Main.getSettings().getSearchText().toLowerCase()))
				{
					TextLabel entryLabel = new TextLabel
					(
						game.getPrefix() + " (clan)",
						FontStyle.GAME,
						40F,
						Palette.TONE_06,
						GameTexture.SPINNER2.getRegion(),
						camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2F,
						0F
					);

					entryLabel.setShadow(false);
					
					// Clan icon
					
					Skin2 skin = Main.getMediaStore().findSkin(game.getPrefix());
					
					// An animated or square skin found under the clan prefix supplies the icon;
					// when none is found, or it is any other kind, the clan's own region is used.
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
					
					IconButton entryIcon = new IconButton(GameTexture.BLOB.getRegion());
					entryIcon.setSize(76F, 76F);
					entryIcon.setRegion(region);
					// The updater repeats this choice against the same game and skin and applies
					// the result to this button.
					entryIcon.setUnavailableAction(new FavouriteThumbnailUpdater(this, game, skin, entryIcon));
					entryIcon.setX(40F);

					entryLabel.addActor(entryIcon);

					contentTable.add(entryLabel);
					contentTable.row();
					
					favCount++;

					// The listener sits on the row label rather than on the icon.
					entryLabel.addListener(new FavouriteGameListener(this, game));
				}
			}
			
			// Favourite skins are read only when the profile's clan list is non-null, and the
			// placeholder check below sits in that same branch.
			Array<Skin2> favSkins = Main.getProfile().getSkins();
			
			if(favSkins != null)
			{
				for(Skin2 skin : favSkins)
				{
					// Only skins flagged as favourites get a row here.
					if(!skin.isInFavoritesFlag())
					{
						continue;
					}

					if(Main.getSettings().getSearchText().equals("") || skin.getNick().toLowerCase().contains(Main.getSettings().getSearchText().toLowerCase()))
					{
						TextLabel entryLabel = new TextLabel
						(
							skin.getNick(),
							FontStyle.GAME,
							40F,
							Palette.TONE_06,
							GameTexture.SPINNER2.getRegion(),
							camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
							0F
						);

						entryLabel.setShadow(false);
						
						// Skin icon
						
						Skin2 clanSkin = Main.getMediaStore().findSkin(skin.getNick());
						TextureRegion clanIcon = skin.getTexture();

						if(clanSkin != null)
						{
							if(clanSkin.isAnimatedSkin() || clanSkin.isSquareSkin())
							{
								clanIcon = clanSkin.getTexture();
							}
							else
							{
								clanIcon = skin.getTexture();
							}
						}
						
						// The icon receives the media-store skin looked up by nick, which may be
						// null, not the profile skin itself.
						AnimatedSkinIcon entryIcon = new AnimatedSkinIcon(76F, 76F, clanSkin);
						entryIcon.setSize(76F, 76F);
						entryIcon.setX(40F);

						entryLabel.addActor(entryIcon);

						contentTable.add(entryLabel);
						contentTable.row();
						
						favCount++;
						
						entryLabel.addListener(new FavouriteSkinListener(this, skin));
					}
				}
				
				// Checked after both loops; with a null clan list or a null skin list, no
				// placeholder is added.
				if(favCount == 0)
				{
					TextLabel nothingLabel = new TextLabel
					(
						Strings.NO_FAVS.get(),
						FontStyle.GAME,
						30F,
						Palette.TONE_06,
						GameTexture.SPINNER2.getRegion(),
						camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
						0F
					);
					
					nothingLabel.setShadow(false);
					
					contentTable.add(nothingLabel);
					contentTable.row();
				}
			}
		}

		// The clans header is added even when the clan list is null, and then nothing appears
		// beneath it.
		header = new TextLabel
		(
			Strings.YOUR_CLANS.get(),
			FontStyle.GAME,
			40F,
			Color.WHITE,
			GameTexture.SPINNER2.getRegion(),
			camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
			0F
		);

		header.setShadow(false);
		header.setColor(Color.WHITE);

		IconButton clans = new IconButton(GameTexture.DONATE_CLANS_ICON.getRegion());
		clans.setSize(48F, 48F);
		clans.setX(100F);
		clans.setY(15F);
		
		IconButton clansMoreBtn = new IconButton(GameTexture.DONATE_MENU_BUTTON.getRegion());
		clansMoreBtn.setColor(Palette.TONE_04);
		clansMoreBtn.setX(32F);
		clansMoreBtn.setY(10F);
		clansMoreBtn.setHeight(60F);

		header.addActor(clans);
		header.addActor(clansMoreBtn);
		
		clans.toFront();

		contentTable.add(header);
		contentTable.row();
		
		int clanCount = 0;

		Array<Clan> clanList = Main.getProfile().getClans();

		if(clanList != null)
		{
			for(Clan game : clanList)
			{
				// Inverse form of the favourites filter: a row is skipped only when the search is
				// non-empty and is not a case-insensitive substring of the prefix; favourites are
				// not excluded, so one clan can appear in both sections.
				if(!Main.getSettings().getSearchText().equals("") && !game.getPrefix().toLowerCase().contains(Main.getSettings().getSearchText().toLowerCase()))
				{
					continue;
				}

				TextLabel entryLabel = new TextLabel
				(
					game.getPrefix() + " (clan)",
					FontStyle.GAME,
					40F,
					Palette.TONE_06,
					GameTexture.SPINNER2.getRegion(),
					camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
					0F
				);

				entryLabel.setShadow(false);
				
				// Clan icon
				
				Skin2 skin = Main.getMediaStore().findSkin(game.getPrefix());
				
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
				
				IconButton entryIcon = new IconButton(GameTexture.BLOB.getRegion());
				entryIcon.setSize(76F, 76F);
				entryIcon.setRegion(region);
				// Rows here get a ClanThumbnailUpdater, which applies the same region choice as
				// above.
				entryIcon.setUnavailableAction(new ClanThumbnailUpdater(this, game, skin, entryIcon));
				entryIcon.setX(40F);

				entryLabel.addActor(entryIcon);

				contentTable.add(entryLabel);
				contentTable.row();
				
				clanCount++;

				entryLabel.addListener(new ClanGameListener(this, game));
			}		
			
			// The count covers only rows that passed the search, so a filter that hides every clan
			// also shows this placeholder.
			if(clanCount == 0)
			{
				TextLabel nothingLabel = new TextLabel
				(
					Strings.NO_CLANS.get(),
					FontStyle.GAME,
					30F,
					Palette.TONE_06,
					GameTexture.SPINNER2.getRegion(),
					camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
					0F
				);
				
				nothingLabel.setShadow(false);
				
				contentTable.add(nothingLabel);
				contentTable.row();
			}

			// The skins header and its rows are built only inside the non-null clan-list branch,
			// so a null clan list hides this whole section.
			header = new TextLabel
			(
				Strings.YOUR_SKINS.get(),
				FontStyle.GAME,
				40F,
				Color.WHITE,
				GameTexture.SPINNER2.getRegion(),
				camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
				0F
			);

			header.setShadow(false);
			header.setColor(Color.WHITE);

			IconButton clanSkins = new IconButton(GameTexture.DONATE_SKINS_ICON.getRegion());
			clanSkins.setSize(48F, 48F);
			clanSkins.setX(100F);
			clanSkins.setY(15F);
			
			IconButton skinsMoreBtn = new IconButton(GameTexture.DONATE_MENU_BUTTON.getRegion());
			skinsMoreBtn.setColor(Palette.TONE_04);
			skinsMoreBtn.setX(32F);
			skinsMoreBtn.setY(10F);
			skinsMoreBtn.setHeight(60F);

			header.addActor(clanSkins);
			header.addActor(skinsMoreBtn);
			
			clanSkins.toFront();

			contentTable.add(header);
			contentTable.row();
			
			int mySkinCount = 0;
			
			Array<Skin2> mySkins = Main.getProfile().getSkins();
			
			if(mySkins != null)
			{
				for(Skin2 skin : mySkins)
				{
					if(!Main.getSettings().getSearchText().equals("") && !skin.getNick().toLowerCase().contains(Main.getSettings().getSearchText().toLowerCase()))
					{
						continue;
					}

					TextLabel entryLabel = new TextLabel
					(
						skin.getNick(),
						FontStyle.GAME,
						40F,
						Palette.TONE_06,
						GameTexture.SPINNER2.getRegion(),
						camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
						0F
					);

					entryLabel.setShadow(false);
					
					// Skin icon
					
					Skin2 clanSkin = Main.getMediaStore().findSkin(skin.getNick());

					AnimatedSkinIcon entryIcon = new AnimatedSkinIcon(76F, 76F, clanSkin);
					entryIcon.setSize(76F, 76F);
					entryIcon.setX(40F);

					entryLabel.addActor(entryIcon);

					contentTable.add(entryLabel);
					contentTable.row();
					
					mySkinCount++;
					
					// Own-skin rows use ClanSkinListener, which stores the skin's nick and
					// password.
					entryLabel.addListener(new ClanSkinListener(this, skin));
				}
				
				if(mySkinCount == 0)
				{
					TextLabel nothingLabel = new TextLabel
					(
						Strings.NO_SKINS.get(),
						FontStyle.GAME,
						30F,
						Palette.TONE_06,
						GameTexture.SPINNER2.getRegion(),
						camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
						0F
					);
					
					nothingLabel.setShadow(false);
					
					contentTable.add(nothingLabel);
					contentTable.row();
				}
			}
		}
		
		// The saved-names section is built in every case.
		header = new TextLabel
		(
			Strings.LOCAL_SKINS.get(),
			FontStyle.GAME,
			40F,
			Color.WHITE,
			GameTexture.SPINNER2.getRegion(),
			camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
			0F
		);

		header.setShadow(false);
		header.setColor(Color.WHITE);

		IconButton savedSkins = new IconButton(GameTexture.DONATE_SAVED_ICON.getRegion());
		savedSkins.setSize(48F, 48F);
		savedSkins.setX(50F);
		savedSkins.setY(15F);
		
		IconButton localMoreBtn = new IconButton(GameTexture.DONATE_MENU_BUTTON.getRegion());
		localMoreBtn.setColor(Palette.TONE_04);
		localMoreBtn.setX(32F);
		localMoreBtn.setY(10F);
		localMoreBtn.setHeight(60F);

		header.addActor(savedSkins);
		header.addActor(localMoreBtn);
		
		savedSkins.toFront();

		contentTable.add(header);
		contentTable.row();
		
		// Keys are the saved names shown on the rows; each entry is passed whole to the row and
		// delete listeners.
		Map<String, String> savedEntries = Main.getSettings().getAccountsMap();

		// With no saved names, the placeholder is added and the method ends here.
		if(savedEntries.size() == 0)
		{
			TextLabel nothingLabel = new TextLabel
			(
				Strings.NO_SAVED.get(),
				FontStyle.GAME,
				30F,
				Palette.TONE_06,
				GameTexture.SPINNER2.getRegion(),
				camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
				0F
			);
			
			nothingLabel.setShadow(false);
			
			contentTable.add(nothingLabel);
			contentTable.row();
			
			return;
		}

		// Labelled so the cell scan below can jump straight to the next saved entry.
		it: for(Map.Entry<String, String> game : savedEntries.entrySet())
		{
			// Skip saved names that already have a row
			for(Cell cell : contentTable.getCells())
			{
				// Matches each cell's actor name against the saved key; every entry scans all
				// cells built so far, headers included, so the work grows with rows times entries.
				if(cell.getActor().getName().equals(game.getKey()))
				{
					continue it;
				}
			}
			
			if(!Main.getSettings().getSearchText().equals("") && !game.getKey().toLowerCase().contains(Main.getSettings().getSearchText().toLowerCase()))
			{
				continue;
			}

			TextLabel libraryEntryLabel = new TextLabel
			(
				game.getKey(),
				FontStyle.GAME,
				40F,
				Palette.TONE_06,
				GameTexture.SPINNER2.getRegion(),
				camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
				0F
			);

			libraryEntryLabel.setShadow(false);
			
			Skin2 skin = Main.getMediaStore().findSkin(game.getKey());
			
			AnimatedSkinIcon entryIcon = new AnimatedSkinIcon(76F, 76F, skin);
			entryIcon.setSize(76F, 76F);
			entryIcon.setX(40F);

			libraryEntryLabel.addActor(entryIcon);
			
			contentTable.add(libraryEntryLabel);
			contentTable.row();
			
			libraryEntryLabel.addListener(new SavedEntryClickListener(this, game));
			
			IconButton delete = new IconButton(GameTexture.DELETE.getRegion());
			// Placed 50 units in from the row's right edge: with widths 500 and 40 the button sits
			// at x 410.
			delete.setX((GameTexture.SPINNER2.getRegion().getRegionWidth() - GameTexture.DELETE.getRegion().getRegionWidth()) - 50);
			// Centred vertically using int division: heights 100 and 45 give y 27.
			delete.setY((GameTexture.SPINNER2.getRegion().getRegionHeight() - GameTexture.DELETE.getRegion().getRegionHeight()) / 2);
			
			libraryEntryLabel.addActor(delete);
			
			delete.addListener(new EntryRemoveListener(this, game, libraryEntryLabel));
		}
	}

	@Override
	public final void act(float delta)
	{
		super.act(delta);
		
		// Catches a media store that finishes loading after construction; clearing first stops the
		// rebuild from adding a second copy of every row.
		if(!populated)
		{
			if(Main.getMediaStore().isLoaded())
			{
				populated = true;
				
				this.contentTable.clear();
				
				populateContent();
			}
		}

		// The background overhangs each viewport edge by 100 units.
		glowBackground.setPosition(-100F, -100F);
		glowBackground.setSize(camera.viewportWidth + 200F, camera.viewportHeight + 200F);
		
		titleLabel.setPosition
		(
			camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
			camera.viewportHeight - GameTexture.SPINNER1.getRegion().getRegionHeight() - 20F
		);
		
		// The width is the SPINNER2 region width centred on the camera; the height and y set here
		// are replaced by the next two lines.
		scrollPane.setBounds
		(
			camera.position.x - GameTexture.SPINNER2.getRegion().getRegionWidth() / 2,
			titleLabel.getY() - contentTable.getMinHeight(),
			GameTexture.SPINNER2.getRegion().getRegionWidth(),
			contentTable.getMinHeight()
		);
		
		// The height is capped so the list fits under the title: a viewport of 800 caps it at 605,
		// so content of 1000 scrolls.
		scrollPane.setHeight(Math.min(contentTable.getMinHeight(), camera.viewportHeight - 195F));
		// In that same case, y is title y minus min(1060, 665) plus 1, which is title y minus 664.
		scrollPane.setY(titleLabel.getY() - Math.min(contentTable.getMinHeight() + 60F, camera.viewportHeight - 135F) + 1F);
		
		// The bottom decoration hangs under the scroll pane and overlaps it by one unit.
		bottomDecor.setPosition
		(
			camera.position.x - GameTexture.SPINNER3.getRegion().getRegionWidth() / 2,
			scrollPane.getY() - GameTexture.SPINNER3.getRegion().getRegionHeight() + 1.0F
		);
		
		topDecor.setPosition(titleLabel.getX(), titleLabel.getY() - 60F);
		
		decorLine.setPosition(titleLabel.getX() + 140F, titleLabel.getY() - 40F);
		
		searchField.setPosition(decorLine.getX() + 25F, decorLine.getY() + 0F);
		searchIcon.setPosition(decorLine.getX() - 45F, decorLine.getY() + 0F);
		
		// On desktop, scroll focus is reclaimed each frame so the wheel scrolls this list.
		if(PlatformUtil.isDesktop())
		{
			Main.getGame().getStage().setScrollFocus(scrollPane);
		}
	}
	
	/**
	 * Replaces any earlier callback; passing null removes it.
	 */
	public final void setOnRemove(Runnable server1UnavailableAction)
	{
		this.onRemove = server1UnavailableAction;
	}

	/**
	 * Runs the callback before detaching, on every call, and returns the inherited result.
	 */
	@Override
	public final boolean remove()
	{
		if(onRemove != null)
		{
			onRemove.run();
		}
		
		return super.remove();
	}
}
