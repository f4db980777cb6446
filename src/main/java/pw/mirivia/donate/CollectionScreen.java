/*
 * Builds the collection screen: the profile's clans, skins and sticker sets appear as tappable
 * rows in the inherited contentTable, with a search field above them. show() either builds all
 * three sections, with extra HD-upgrade and delete buttons and an optional scroll offset, or hands
 * off to rebuildSearchResults, which filters the same lists by the stored search query. Each row
 * comes from skinRow, clanRow or stickerSetRow. These attach icons, a label, a press action and a
 * line of small badges through addSkinBadges and addBadgeRow. Every press handler built here is a
 * small Runnable that is handed this screen.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Language;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.AnimatedSkinIcon;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextInputField;
import pw.mirivia.ui.WrappedLabel;

public final class CollectionScreen extends DonateScreen2 {
	/**
	 * Section headers, each assigned only when its section has rows to show, so any of them may
	 * stay null.
	 */
	private IconButton clansHeader;
	private IconButton skinsHeader;
	private IconButton stickersHeader;
	
	private TextInputField searchField;
	/**
	 * When true, show() builds filtered search results instead of the full sections.
	 */
	private boolean searchEnabled;
	
	/**
	 * 1 and 2 select the two scroll offsets computed at the end of show(); 0 leaves the scroll
	 * position alone.
	 */
	private float initialTab = 0;
	
	/**
	 * "skins" gives 1, "stickers" gives 2, and any other string leaves 0. tab must be non-null
	 * because equals is called on it.
	 */
	public CollectionScreen(String tab) {
		if(tab.equals("skins"))
			initialTab = 1;
		
		if(tab.equals("stickers"))
			initialTab = 2;
	}
	
	public CollectionScreen(boolean searchEnabled) {
		this.searchEnabled = false;

		if (searchEnabled) {
			Main.getSettings().setSearchQuery("");
		} else {
			this.searchEnabled = true;
		}
	}
	
	@Override
	public final void show() {
		// The base screen's show() runs before anything here touches the inherited scrollPane,
		// camera, stage or contentTable.
		super.show();
		
		// With a top inset, the scroll area loses 195 px of height and the header moves from 80 to
		// 180 px below the top.
		if (Main.getWorld().hasTopInset()) {
			scrollPane.setBounds(
					0,
					0,
					camera.viewportWidth,
					camera.viewportHeight - 195);
		}
		
		int offset = 80;
		
		if (Main.getWorld().hasTopInset())
			offset = 180;
		
		// The header is a line texture 350 px wide whose left edge sits 110 px left of centre. The
		// search field and its title are placed relative to it.
		final Actor headerRegion = new IconButton(
				GameTexture.LINE.getRegion(),
				camera.viewportWidth / 2 - 110,
				camera.viewportHeight - offset);
		headerRegion.setWidth(350);
		stage.addActor(headerRegion);
		
		searchField = new TextInputField(
				Main.getSettings().getSearchQuery(),
				FontStyle.GAME,
				Palette.TONE_02,
				"serc");
		searchField.setSize(300, 45);
		stage.addActor(searchField);
		// The field sits 25 px in from the header's left edge, at the header's own y.
		searchField.setPosition(headerRegion.getX() + 25, headerRegion.getY() + 0);
		
		final WrappedLabel searchLabel = new WrappedLabel(Strings.SEARCH_TITLE.get(),
				FontStyle.MENU,
				36,
				LIGHT_TEXT);
		// The title is placed left of the header using its measured width, so a 10 px gap remains
		// before the strip.
		searchLabel.setPosition(
				headerRegion.getX() - searchLabel.measureWidth() - 10,
				headerRegion.getY() + 20,
				16);
		stage.addActor(searchLabel);
		
		searchField.setTextFieldFilter(new NickLengthFilter(this));
		searchField.setTextFieldListener(new ClanSearchListener(this));
		
		// Search mode replaces the three unfiltered sections entirely. The early return also skips
		// the initialTab scrolling below.
		if (searchEnabled) {
			rebuildSearchResults();
			return;
		} 
		
		final Array<Clan> clans = Main.getProfile().getClans();
		
		// Each section, header included, is built only when its list is non-null and non-empty, so
		// an absent list leaves no empty header.
		if (clans != null && clans.size > 0) {
			
			clansHeader = createLabeledButton(Strings.YOUR_CLANS.get());
			
			// The header gets its own row, then row() opens the first item row.
			contentTable.row().padTop(20);
			contentTable.add(clansHeader).spaceTop(25);
			contentTable.row().padTop(10);
			
			for (int i = 0; i < clans.size; i++) {
				
				final IconButton clanRow = clanRow(clans.get(i));
				contentTable.add(clanRow);
				contentTable.row().padTop(20);
				
			}
			
		}
		
		final Array<Skin2> skins = Main.getProfile().getSkins();
		
		if (skins != null && skins.size > 0) {
			
			skinsHeader = createLabeledButton(Strings.YOUR_SKINS.get());
			
			contentTable.row().padTop(30);
			contentTable.add(skinsHeader).spaceTop(25);
			contentTable.row().padTop(10);
			
			for (int i = 0; i < skins.size; i++) {
				
				final Actor skinRow = skinRow(skins.get(i));
				final IconButton hdRow = new IconButton(GameTexture.DONATE_UPGRAFE_TO_HD_ICON.getRegion());
				hdRow.setSize(74, 74);
				hdRow.setPosition(skinRow.getWidth() - 100, skinRow.getHeight() / 2, 8);
				final Skin2 sk = (skins.get(i));
				contentTable.add(skinRow);
				// Only skins that are not HD but do have a skin id get the HD button as an extra
				// cell. padLeft(-95) pulls it back over the right end of the skin row, and
				// pressing it runs ApplySkinAction for that skin.
				if (skins.get(i).isHdSkin() == false && skins.get(i).hasSkinId() == true) {
					contentTable.add(hdRow).padLeft(-95);
					hdRow.setPressAction(new ApplySkinAction(this, sk));
				}
				contentTable.row().padTop(20);
				
			}
			
		}
		
		final Array<StickerSet> stickerSets = Main.getProfile().getStickerSets();
		
		if (stickerSets != null && stickerSets.size > 0) {
			
			stickersHeader = createLabeledButton(Strings.YOUR_STICKER_SETS.get());
			
			contentTable.row().padTop(30);
			contentTable.add(stickersHeader);
			contentTable.row().padTop(10);
			
			for (int i = 0; i < stickerSets.size; i++) {
				final StickerSet set = stickerSets.get(i);
				final Actor row = stickerSetRow(stickerSets.get(i));
				contentTable.add(row);
				// Every sticker set row gets a 64 px delete button overlaid the same way. Pressing
				// it opens a confirmation dialog rather than deleting at once.
				final IconButton deleteButton = new IconButton(GameTexture.DONATE_DELETE_BUTTON.getRegion());
				deleteButton.setSize(64, 64);
				deleteButton.setPosition(row.getWidth() - 90, row.getHeight() / 2, 8);
				contentTable.add(deleteButton).padLeft(-95);
				deleteButton.setPressAction(new ConfirmStickerSetDeleteAction(this, set));
				
				contentTable.row().padTop(20);
			}
			
		}
		// scroll so that the requested section comes into view
		if (initialTab == 1) {
			
				// y adds 110 px per skin and per sticker set. For example, 3 skins and 2 sets give
				// 550, so scrollTo targets y = 150 with a 100 by 100 rectangle.
				int y = 0;
				
				if (skins != null && skins.size > 0) {
					y += 110 * skins.size;
				}
				
				if (stickerSets != null && stickerSets.size > 0) {
					y += 110 * stickerSets.size;
				}
			
				scrollPane.scrollTo(0, y - 400, 100, 100);
			
			
		}
		
		if (initialTab == 2) {
			
						// Only sticker sets are counted here. For example, 2 sets give 220, and
						// scrollTo receives -180.
						int y = 0;
						
						if (stickerSets != null && stickerSets.size > 0) {
							y += 110 * stickerSets.size;
						}
					
						scrollPane.scrollTo(0, y - 400, 100, 100);
					
					
				}
		
	}
	
	/**
	 * Appends filtered sections, matching the stored query as a case-insensitive substring of clan
	 * prefixes, skin nicks and sticker set titles. It clears nothing itself, so rows already in
	 * contentTable stay above the new ones. matches sums hits over all three lists and decides
	 * whether the no-matches label is added. The method is package-private, so other classes in
	 * this package can call it.
	 */
	final void rebuildSearchResults() {
		// getSearchQuery must return non-null. Lowercasing both the query and each name makes the
		// match case-insensitive.
		final String pattern = Main.getSettings().getSearchQuery().toLowerCase();
		int matches = 0;
		
		final Array<Clan> clans = Main.getProfile().getClans();
		
		if (clans != null && clans.size > 0) {
			// A first pass only counts hits so the header can show the total; for example, two
			// matching clans append " (2)" to the clans title. A second pass builds the rows.
			int clansFound = 0;
			
			for (int i = 0; i < clans.size; i++) {
				
				if (clans.get(i).getPrefix().toLowerCase().contains(pattern)) {
					matches++;
					clansFound++;
				}
				
			}
			
			if (clansFound > 0) {
				
				clansHeader = createLabeledButton(Strings.YOUR_CLANS.get() + " (" + clansFound + ")");
				
				contentTable.row().padTop(20);
				contentTable.add(clansHeader).spaceTop(25);
				contentTable.row().padTop(10);
				
			}
			
			for (int i = 0; i < clans.size; i++) {
				
				// An empty pattern shows every clan, as contains("") also would. The count above
				// includes all of them, so the header shows the full total.
				if (pattern.equals("") || clans.get(i).getPrefix().toLowerCase().contains(pattern)) {
					
					final IconButton clanRow = clanRow(clans.get(i));
					contentTable.add(clanRow);
					contentTable.row().padTop(20);
					
				}
				
			}
			
		}
		
		final Array<Skin2> skins = Main.getProfile().getSkins();
		
		if (skins != null && skins.size > 0) {
			int skinsFound = 0;
			
			for (int i = 0; i < skins.size; i++) {
				
				if (skins.get(i).getNick().toLowerCase().contains(pattern)) {
					matches++;
					skinsFound++;
				}
				
			}
			
			if (skinsFound > 0) {
				
				skinsHeader = createLabeledButton(Strings.YOUR_SKINS.get() + " (" + skinsFound + ")");
				
				contentTable.row().padTop(30);
				contentTable.add(skinsHeader).spaceTop(25);
				contentTable.row().padTop(10);
				
			}
			
			for (int i = 0; i < skins.size; i++) {
				
				if (pattern.equals("") || skins.get(i).getNick().toLowerCase().contains(pattern)) {
				
					final Actor skinRow = skinRow(skins.get(i));
					final IconButton hdRow = new IconButton(GameTexture.DONATE_UPGRAFE_TO_HD_ICON.getRegion());
					hdRow.setSize(74, 74);
					hdRow.setPosition(skinRow.getWidth() - 100, skinRow.getHeight() / 2, 8);
					
					final Skin2 sk = (skins.get(i));
					
					contentTable.add(skinRow);
					
					// Same HD overlay as in show(), but pressing it runs ApplySkinSearchAction.
					if (skins.get(i).isHdSkin() == false && skins.get(i).hasSkinId() == true) {						
						contentTable.add(hdRow).padLeft(-95);
						hdRow.setPressAction(new ApplySkinSearchAction(this, sk));
					}
					
					contentTable.row().padTop(20);
					
				}
				
			}
			
		}
		
		final Array<StickerSet> stickerSets = Main.getProfile().getStickerSets();
		
		if (stickerSets != null && stickerSets.size > 0) {
			int setsFound = 0;
			
			for (int i = 0; i < stickerSets.size; i++) {
				
				if (stickerSets.get(i).getTitle().toLowerCase().contains(pattern)) {
					matches++;
					setsFound++;
				}
				
			}
			
			if (setsFound > 0) {
				
				stickersHeader = createLabeledButton(Strings.YOUR_STICKER_SETS.get() + " (" + setsFound + ")");
				
				contentTable.row().padTop(30);
				contentTable.add(stickersHeader);
				contentTable.row().padTop(10);
				
			}
			
			for (int i = 0; i < stickerSets.size; i++) {
				
				// Sticker set results get no delete button, unlike the rows built by show().
				if (stickerSets.get(i).getTitle().toLowerCase().contains(pattern)) {
					
					final Actor stickerRow =
							stickerSetRow(stickerSets.get(i));
					
					contentTable.add(stickerRow);
					contentTable.row().padTop(20);
					
				}
				
			}
			
		}
		
		// When nothing matched in any list, including when all three lists are null or empty, a
		// left-aligned message row is added instead (align 8 is left).
		if (matches == 0) {
			
			final WrappedLabel label = new WrappedLabel(
					Strings.NO_MATCHES.get(),
					FontStyle.MENU,
					24,
					Color.WHITE);
			contentTable.add(label).align(8);
			contentTable.row();
			
		}
		
	}

	/**
	 * Builds one skin row: a 74 px preview on the left, the nick from x = 95, small type icons
	 * after the nick and badges along the bottom. Square skins use the square background texture
	 * instead of the default one.
	 */
	private IconButton skinRow(Skin2 skin) {
		final IconButton rowButton = new IconButton(GameTexture.DONATE_MENU_BUTTON.getRegion());
		
		if (skin.isSquareSkin())
			rowButton.setRegion(GameTexture.DONATE_MENU_SQ_BUTTON.getRegion());
		
		
		rowButton.setColor(LIGHT_TEXT);
		
		 
	    Actor upgrade = new IconButton(GameTexture.DONATE_UPGRAFE_TO_HD_ICON.getRegion());
	    upgrade.setSize(74, 74);
		upgrade.setPosition(rowButton.getWidth() - 100, rowButton.getHeight() / 2, 8);
		
		
		// Backdrop and preview share x = 10, left-aligned and centred on the row's height.
		final Actor blob = new IconButton(GameTexture.BLOB.getRegion());
		blob.setSize(74, 74);
		blob.setPosition(10, rowButton.getHeight() / 2, 8);
		
		final Actor hdSkin = new IconButton(GameTexture.DONATE_HD_SKIN.getRegion());
		hdSkin.setSize(32, 32);
		hdSkin.setPosition(10, rowButton.getHeight() / 2, 8);
		
		final Actor gifSkin = new IconButton(GameTexture.DONATE_GIF_SKIN.getRegion());
		gifSkin.setSize(32, 32);
		gifSkin.setPosition(10, rowButton.getHeight() / 2, 8);
		
		final Actor multiskin = new IconButton(GameTexture.DONATE_MS_SKIN.getRegion());
		multiskin.setSize(32, 32);
		multiskin.setPosition(10, rowButton.getHeight() / 2, 8);
		
		final AnimatedSkinIcon skinIcon = new AnimatedSkinIcon(
				74,
				74,
				skin);
		skinIcon.setPosition(blob.getX(), blob.getY());
		
		final WrappedLabel label = new WrappedLabel(
				skin.getNick(),
				FontStyle.GAME,
				32,
				Color.WHITE,
				(byte) 0);
		label.setPosition(95, rowButton.getHeight() / 2 + 25);
		

		// Type icons start 10 px after the measured nick; for example, a 120 px nick puts them at
		// x = 225. When the skin is also HD, the multiskin icon moves 30 px further right.
		hdSkin.setPosition(label.getX() + label.measureWidth() + 10, rowButton.getHeight() / 2 + 4);
		gifSkin.setPosition(label.getX() + label.measureWidth() + 10, rowButton.getHeight() / 2 + 4);
		multiskin.setPosition(label.getX() + label.measureWidth() + 10, rowButton.getHeight() / 2 + 4);
		
		if (skin.isHdSkin())
			multiskin.setPosition(label.getX() + label.measureWidth() + 40, rowButton.getHeight() / 2 + 4);
		
	    		
		// The round backdrop is attached only for non-transparent skins, and for square skins only
		// when they have no skin id.
		if (!skin.isTransparentSkin()) {
	    
			if (!skin.isSquareSkin())
			rowButton.addActor(blob);
			
			if (skin.isSquareSkin() && !skin.hasSkinId())
				rowButton.addActor(blob);
			
		}
		
	    
		// The preview is added after the backdrop so it draws on top of it.
		rowButton.addActor(skinIcon);
		rowButton.addActor(label);
				
		if (skin.isHdSkin())
			rowButton.addActor(hdSkin);
		
		if (skin.isAnimatedSkin())
			rowButton.addActor(gifSkin);

		if (skin.isMultiskin())
			rowButton.addActor(multiskin);
		
	
		rowButton.setPressAction(new ToggleSessionRunnable(this, skin));
		
		// Badge order is password, invisible, rotating, favourite. Only true flags get a slot, so
		// the badges pack from the left.
		addSkinBadges(
				rowButton,
				skin.hasPasswordSet(),
				skin.isInvisibleNick(),
				skin.isRotatingSkin(),
				skin.isInFavoritesFlag());
		
		return rowButton;
	}
	
	/**
	 * Reuses the skin row layout. Here the blob only supplies the size and position for the clan
	 * icon and is never added to the row.
	 */
	private IconButton clanRow(Clan clan) {

		final IconButton rowButton = new IconButton(GameTexture.DONATE_MENU_BUTTON.getRegion());
		rowButton.setColor(LIGHT_TEXT);
		
		final Actor blob = new IconButton(GameTexture.BLOB.getRegion());
		blob.setSize(74, 74);
		blob.setPosition(10, rowButton.getHeight() / 2, 8);
		
		final IconButton skinIcon = new IconButton(clan.getSkinRegion());
		skinIcon.setSize(blob.getWidth(), blob.getHeight());
		skinIcon.setPosition(blob.getX(), blob.getY());
		
		// Only clans with a skin get an unavailable action, which is given the icon button and the
		// clan.
		if (clan.hasSkin())
			skinIcon.setUnavailableAction(new ApplyRunnable(this, skinIcon, clan));
		
		final WrappedLabel label = new WrappedLabel(
				clan.getPrefix(),
				FontStyle.GAME,
				32,
				Color.WHITE,
				(byte) 0);
		label.setPosition(95, rowButton.getHeight() / 2 + 25);
		
		rowButton.addActor(skinIcon);
		rowButton.addActor(label);
		
		rowButton.setPressAction(new SelectClanAction(this, clan));
		
		// The badge slots are reused: a joinable clan shows the password icon and an enabled clan
		// the favourite icon. The middle two are always off.
		addSkinBadges(
				rowButton,
				clan.isJoinable(),
				false,
				false,
				clan.isEnabled());
		
		return rowButton;
		
	}

	/**
	 * Sticker set row: a backdrop, the set icon and a centred 445 px title. Pressing the row opens
	 * the set, and a badge is added for each skin that uses this set as its default.
	 */
	private IconButton stickerSetRow(StickerSet stickerSet) {

		final IconButton rowButton = new IconButton(GameTexture.DONATE_MENU_BUTTON.getRegion());
		rowButton.setColor(LIGHT_TEXT);
		
		final Actor blob = new IconButton(GameTexture.BLOB.getRegion());
		blob.setSize(74, 74);
		blob.setPosition(10, rowButton.getHeight() / 2, 8);
		
		final IconButton stickerIcon = new IconButton(stickerSet.getIconTexture());
		stickerIcon.setSize(blob.getWidth(), blob.getHeight());
		stickerIcon.setPosition(blob.getX(), blob.getY());
		// The unavailable action, when run, reloads the button's region from the set's icon
		// texture.
		stickerIcon.setUnavailableAction(new UpdateStickerSetIconAction(
				this,
				stickerIcon,
				stickerSet));
		
		// the title holds two variants split by " / ": the first one is shown for Russian, the second otherwise
		String title;
		String[] titleArray = stickerSet.getTitle().split(" / ");
		if (titleArray.length>1) {
			title = titleArray[1];
			
			if (title == null) {
				title = stickerSet.getTitle();
				
			}
		} else {
			System.out.println("stickerSet.getTitle() = " + stickerSet.getTitle());
			title= stickerSet.getTitle();
		}
		
		
		// For Russian the first part wins. Without a separator, titleArray[0] is the whole title,
		// so the result is unchanged.
		if(Main.getSettings().getLanguage() == Language.RU) {
			title = titleArray[0];
		} 
		
		CharSequence displayTitle=title;
		// Titles longer than 24 chars are cut to 21 chars plus "...", giving exactly 24; for
		// example, a 30-char title keeps its first 21 chars.
		if( title.length()>24){
			displayTitle = title.subSequence(0, 21) + "...";
		}
		
		final WrappedLabel label = new WrappedLabel(
				displayTitle,
				FontStyle.GAME,
				32,
				Color.WHITE);
		label.setPosition(95, rowButton.getHeight() / 2 + 16);
		label.setCentered(true);
		label.setWidth(445);
		
		rowButton.addActor(blob);
		rowButton.addActor(stickerIcon);
		rowButton.addActor(label);
		
		
		rowButton.setPressAction(new OpenStickerSetAction(this, stickerSet));
		
		final Array<Skin2> skins = Main.getProfile().getSkins();
		
		// With no skins list, no badge row is added at all.
		if (skins != null) {
			
			final Array<Group> badges = new Array<Group>();
			
			for (Skin2 skin : skins) {
				
				// Each skin whose default sticker set equals this set's id gets a 24 px badge
				// showing its texture centred on a blob.
				if (skin.getDefaultStickerSet() == stickerSet.getId()) {
				
					final Group badgeGroup = new Group();
					
					final Actor d = new IconButton(GameTexture.BLOB.getRegion());
					d.setSize(24, 24);
					final Actor icon = new IconButton(skin.getTexture());
					icon.setSize(d.getWidth(), d.getHeight());
					icon.setPosition(d.getX(1), d.getY(1),
							1);
					
					badgeGroup.addActor(d);
					badgeGroup.addActor(icon);
					
					badgeGroup.setSize(d.getWidth(), d.getHeight());
					
					badges.add(badgeGroup);
					
				}
				
			}
			
			addBadgeRow(
					rowButton,
					badges);
			
		}
		
		return rowButton;
		
	}
	
	/**
	 * Builds up to four badges in a fixed order and passes them to addBadgeRow. Each badge is a
	 * Group holding a 24 by 24 blob with the icon centred on it (align 1 is centre), and the group
	 * takes the blob's size.
	 */
	private static void addSkinBadges(
			final IconButton button,
			final boolean password,
			final boolean invisible,
			final boolean rotating,
			final boolean favourite) {
		
		final Array<Group> badges = new Array<Group>();
		
		if (password) {
			
			final Group badgeGroup = new Group();
			
			final Actor d = new IconButton(GameTexture.BLOB.getRegion());
			d.setSize(24, 24);
			final Actor icon = new IconButton(
					GameTexture.DONATE_PASSWORD_ICON.getRegion());
			// Icons are scaled to 20 px high while keeping their initial aspect ratio; for
			// example, a 30 by 15 icon becomes 40 by 20.
			icon.setSize(icon.getWidth() / icon.getHeight() * 20, 20);
			icon.setPosition(d.getX(1), d.getY(1),
					1);
			
			badgeGroup.addActor(d);
			badgeGroup.addActor(icon);
			
			badgeGroup.setSize(d.getWidth(), d.getHeight());
			
			badges.add(badgeGroup);
			
		}
		
		if (invisible) {
			
			final Group badgeGroup = new Group();
			
			final Actor d = new IconButton(GameTexture.BLOB.getRegion());
			d.setSize(24, 24);
			final Actor icon = new IconButton(
					GameTexture.DONATE_INVISIBLE_SKIN.getRegion());
			icon.setSize(icon.getWidth() / icon.getHeight() * 20, 20);
			icon.setPosition(d.getX(1), d.getY(1),
					1);
			
			badgeGroup.addActor(d);
			badgeGroup.addActor(icon);
			
			badgeGroup.setSize(d.getWidth(), d.getHeight());
			
			badges.add(badgeGroup);
			
		}
		
		if (rotating) {
			
			final Group badgeGroup = new Group();
			
			final Actor d = new IconButton(GameTexture.BLOB.getRegion());
			d.setSize(24, 24);
			final Actor icon = new IconButton(
					GameTexture.DONATE_ROTATING_SKIN.getRegion());
			icon.setSize(icon.getWidth() / icon.getHeight() * 20, 20);
			icon.setPosition(d.getX(1), d.getY(1),
					1);
			
			badgeGroup.addActor(d);
			badgeGroup.addActor(icon);
			
			badgeGroup.setSize(d.getWidth(), d.getHeight());
			
			badges.add(badgeGroup);
			
		}
		
		if (favourite) {
			
			final Group badgeGroup = new Group();
			
			final Actor d = new IconButton(GameTexture.BLOB.getRegion());
			d.setSize(24, 24);
			final Actor icon = new IconButton(
					GameTexture.DONATE_FAVOURITE_SKIN.getRegion());
			// The favourite icon is scaled to 25 px high instead of 20.
			icon.setSize(icon.getWidth() / icon.getHeight() * 25, 25);
			icon.setPosition(d.getX(1), d.getY(1),
					1);
			
			badgeGroup.addActor(d);
			badgeGroup.addActor(icon);
			
			badgeGroup.setSize(d.getWidth(), d.getHeight());
			
			badges.add(badgeGroup);
			
		}
		
		addBadgeRow(
				button,
				badges);
		
	}
	
	/**
	 * Places badges left to right at y = 10, starting at x = 92 with a 30 px step, so the third
	 * badge sits at x = 152. An empty array adds nothing.
	 */
	private static void addBadgeRow(
			final IconButton button,
			final Array<Group> badges) {
		
		for (int i = 0; i < badges.size; i++) {
			
			final Actor badge = badges.get(i);
			
			badge.setPosition(92 + i * 30, 10);
			
			button.addActor(badge);
			
		}
		
	}

}
