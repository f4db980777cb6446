/*
 * Shows the global top list inside a BaseWindow. The constructor requests the list as an
 * AsyncResult. populateContent fills the inherited content table: while there is no value it shows
 * a single loading or error row. Once a value exists it shows one row per player, a separator
 * after the hundredth entry, and the logged-in user's own row if they are not in the list. Each
 * frame, act re-fits the glow, title, scroll pane and bottom decoration to the camera. act also
 * calls toFront once, when the result first has a value or is done.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.e.image.EntryList;
import pw.mirivia.e.image.PlayerInfo;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.UserIconActor;
import pw.mirivia.ui.WrappedLabel;

/**
 * Dialog that presents to the user the global top list.
 */
public final class GlobalTopListWindow extends BaseWindow {

	/** The list of players which should be rendered. */
	private AsyncResult playerData;

	/** The ´loading´ label. */
	private WrappedLabel loadingLabel;

	/** Marker if the content has been created. */
	private boolean hasEntries;



	/**
	 * Create a new global top list dialog.
	 */
	public GlobalTopListWindow () {
		// Title key is the global-top string.
		super(Strings.ACHIEVEMENTS_GLOBAL_TOP, false);

		// The result may still be pending here; act watches it and triggers the rebuild.
		this.playerData = Main.getAssets().getGlobalTop();
	}


	@SuppressWarnings("unchecked")
	@Override
	protected void populateContent () {


		// Default loading content
		IconButton entry = new IconButton(GameTexture.SPINNER2.getRegion(),
				camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2f, 0);
		entry.setHeight(50f);

		loadingLabel = new WrappedLabel(" ", FontStyle.MENU, 36f,
				Palette.TONE_06);
		// Centres the label on the entry: half the entry width minus half the measured label
		// width.
		loadingLabel.setPosition(entry.getWidth() / 2f - loadingLabel.measureWidth() / 2f, entry.getHeight() - 22f, Align.left);

		boolean ownEntryFound = false;

		// While data is missing or not yet loaded only a loading row (or the error) is shown; act rebuilds the
		// content once a value arrives.
		if (this.playerData == null || !this.playerData.hasValue()) {
			// A finished result without a value shows its error message; a missing or pending one
			// shows the loading text.
			TextLabel loadButton = new TextLabel(this.playerData != null && this.playerData.isDone() ? this.playerData.getErrorMessage() : Strings.LOADING.get(),
					FontStyle.GAME, 40f,
					Palette.TONE_06,
					GameTexture.SPINNER2.getRegion(),
					camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2f, 0);
			loadButton.setShadow(false);

			contentTable.add(loadButton);
			contentTable.row();

			return;
		}

		// Build the rows of the top list
		EntryList playerList = (EntryList) this.playerData.getValue();
		Array<PlayerInfo> achievements = playerList.getEntries();
		// An empty list gets one placeholder row with rank 0 and the "no data yet" text, so the
		// table is never empty.
		if (achievements.size == 0) {
			achievements.add(new PlayerInfo(0, 0,
					Strings.NO_DATA_YET.get(), false));
		}

		// The size is read after the placeholder may have been added, so the loop then runs once.
		int size = achievements.size;
		for (int index = 0; index < size; index++) {

			addEntryRow(achievements.get(index), false);

			// Remember whether the own entry is part of the list
			if (Main.getSettings().getDonateId() != null
					&& !Main.getSettings().getDonateId().equals("")
					&& achievements.get(index).getDonateId() == Integer
							.parseInt(Main.getSettings().getDonateId())) {
				ownEntryFound = true;
			}

			// Add blank if we have more than 100 entries
			if (achievements.size > 100 && index == 99) {
				// With 150 entries, rows 1 to 100 are added, then a separator after index 99, then
				// the remaining 50.
				addEntryRow(new PlayerInfo(0, 0, "...", false), true);
			}
		}

		// A logged-in user missing from the list gets a separator and then a row built from their
		// profile and settings donate id, marked as self so it is highlighted.
		if (!ownEntryFound) {
			if (Main.getProfile().isLoggedIn()) {
				addEntryRow(new PlayerInfo(0, 0, "...", false), true);
				PlayerInfo playerInfo = new PlayerInfo(
						Main.getProfile().getRank(),
						Integer.parseInt(Main.getSettings().getDonateId()),
						0l,
						Main.getProfile().getSessionKey(),
						Main.getProfile().getPicture(),
						true);
				this.addEntryRow(playerInfo, false);
			}
		}

	}


	@Override
	public void act (float delta) {
		// The guarded blocks below are skipped until BaseWindow has created the matching actor.
		super.act(delta);

		// Update positions
		if (glowBackground != null) {
			glowBackground.setPosition(-100f, -100f);
			glowBackground.setSize((float) camera.viewportWidth + 200f,
					(float) camera.viewportHeight + 200f);
		}
		if (titleLabel != null) {
			// Places the title 20 below the top of the viewport, after subtracting the region
			// height.
			titleLabel.setPosition(camera.position.x
					- GameTexture.SPINNER1.getRegion().getRegionWidth() / 2f, camera.viewportHeight
					- GameTexture.SPINNER1.getRegion().getRegionHeight() - 20f);
		}
		if (scrollPane != null) {
			scrollPane.setBounds(
					camera.position.x - GameTexture.SPINNER2.getRegion().getRegionWidth() / 2f,
					titleLabel.getY() - contentTable.getMinHeight(),
					GameTexture.SPINNER2.getRegion().getRegionWidth(),
					contentTable.getMinHeight());
			// The pane is as tall as the content but capped at viewport height minus 135; for
			// example, a viewport of 720 and content of 900 give 585.
			scrollPane.setHeight(Math.min(contentTable.getMinHeight(), (float) camera.viewportHeight - 135f));
			// y is the title y minus that height plus 1, so the pane's top edge overlaps the title
			// by one pixel.
			scrollPane.setY(titleLabel.getY()
					- Math.min(contentTable.getMinHeight(), (float) camera.viewportHeight - 135f)
					+ 1f);
		}

		if (bottomDecor != null) {
			// Sits directly under the scroll pane, overlapping it by one pixel.
			bottomDecor.setPosition(camera.position.x
					- GameTexture.SPINNER3.getRegion().getRegionWidth() / 2f,
					(scrollPane.getY()
					- GameTexture.SPINNER3.getRegion().getRegionHeight() + 1f));
		}

		// hasEntries makes this fire once: the first frame where the data has a value or is done,
		// it rebuilds and gives the pane scroll focus.
		if (!this.hasEntries && this.playerData != null
				&& (this.playerData.hasValue() || this.playerData.isDone())) {
			toFront();
			this.hasEntries = true;
			Main.getGame().getStage().setScrollFocus(scrollPane);
		}

		// On desktop, scroll focus is claimed again every frame so the mouse wheel keeps scrolling
		// the list.
		if (PlatformUtil.isDesktop()) {
			Main.getGame().getStage().setScrollFocus(scrollPane);
		}
	}


	/**
	 * Add a decorated new entry row to the content table.
	 * 
	 * @param entry
	 *            the entry to present
	 * @param blank
	 *            whether to present a blank entry as separator
	 */
	private void addEntryRow (PlayerInfo entry, boolean blank) {
		// The nickname's x offset inside the row.
		int entryX;

		IconButton listEntry = new IconButton(GameTexture.SPINNER2.getRegion(),
				camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2f, 0);
		listEntry.setHeight(50f);

		// Rows for the logged-in user use TONE_04 text; all others use TONE_06.
		Color color = Palette.TONE_06;
		if (Main.getProfile().isLoggedIn() && entry.isSelf()) {
			color = Palette.TONE_04;
		}

		WrappedLabel rank = new WrappedLabel(String.valueOf(entry.getRank()),
				FontStyle.GAME, 20f, color);
		rank.setPosition(30f, listEntry.getHeight() / 2f - 2f, Align.left);

		if (blank) {
			rank.setContent(".......");
		}

		// Ranks of 100 or more are three digits wide, so the name moves from x 120 to x 140.
		entryX = 120;
		if (entry.getRank() > 99) {
			entryX = 140;
		}

		entry.getRank();
		String nick = "*** Unknown player ***";
		if (entry.getName() != null) {
			nick = entry.getName();
		}

		WrappedLabel nickname = new WrappedLabel(nick, FontStyle.GAME, 30f,
				color, (byte) 0);
		nickname.setPosition(entryX, listEntry.getHeight() - 9f, Align.left);

		// Crop too long names
		if (nickname.measureWidth() > 380f && !blank) {
			// A name measuring wider than 380 is cut to its first 14 characters plus "..."; a
			// 20-character name becomes 14 characters followed by "...".
			nick = nick.substring(0, Math.min(14, nick.length())) + "...";
			nickname.setContent(nick);
		}
		if (blank) {
			nickname.setContent(".............................................");
		}

		WrappedLabel accountPlace = new WrappedLabel(String.valueOf(entry
				.getTotalPoints()), FontStyle.GAME, 30f, color);
		if (blank) {
			accountPlace.setContent("...");
		}
		// Right-aligns the points 55 short of the row's right edge, leaving room for the trophy.
		accountPlace.setPosition(
				listEntry.getWidth() - accountPlace.measureWidth() - 55f,
				listEntry.getHeight() / 2f, Align.right);

		IconButton achieTrophyButton = new IconButton(GameTexture.DONATE_ACHIE_TROPHY.getRegion());
		achieTrophyButton.setSize(24f, 24f);
		// The 24×24 trophy sits 4 right of the points text, vertically centred (half the row
		// height minus 12).
		achieTrophyButton.setPosition(accountPlace.getX()
				+ accountPlace.measureWidth() + 4f, listEntry.getHeight() / 2f
				- 12f);

		// Without an avatar, the icon shrinks from 46 to 40 and is drawn at y 5 and 13 left of the
		// name; with one, it is drawn at y 2 and 3 left.
		int avatarSize = 46;
		int adjX = 0;
		if (entry.getAvatar() == null) {
			avatarSize = 40;
			adjX = 3;
		}
		Actor avatarImage = new UserIconActor(entry.getAvatar(),
				avatarSize, avatarSize);
		avatarImage.setPosition(nickname.getX() - 3f, adjX + 2);
		if (entry.getAvatar() == null) {
			avatarImage.setPosition(nickname.getX() - 13f, adjX + 2);
		}

		// Separator rows show only the dotted name; the avatar and trophy are left out, and the
		// rank and points are hidden.
		if (!blank) {
			listEntry.addActor(avatarImage);
		}
		listEntry.addActor(rank);
		listEntry.addActor(nickname);
		listEntry.addActor(accountPlace);
		if (!blank) {
			listEntry.addActor(achieTrophyButton);
		}
		if (blank) {
			rank.setVisible(false);
			accountPlace.setVisible(false);
		}

		// The user's own row is tinted goldenrod, and pressing it runs a ToggleGameAction on this
		// window.
		if (Main.getProfile().isLoggedIn() && entry.isSelf()) {
			listEntry.setColor(Color.GOLDENROD);
			listEntry.setPressAction(new ToggleGameAction(this));
		}

		contentTable.add(listEntry);
		contentTable.row();
	}

}
