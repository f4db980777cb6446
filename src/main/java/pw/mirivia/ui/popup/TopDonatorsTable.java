/*
 * Window listing donators as rows of place, name and level. populateContent builds a title bar
 * with two period buttons, then either one row per PlayerInfo from the first or second array of
 * the loaded pair, chosen by viewType, or a single label with the loading text or the error
 * message. act() repositions the background, title, scroll pane and bottom decoration every frame
 * and, the first time data is present or finished, brings the window to front and gives the scroll
 * pane focus. The period buttons' actions replace period and donatorData and clear loaded so that
 * step runs again.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.e.image.ArrayPairTwo;
import pw.mirivia.e.image.PlayerInfo;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

/**
 * Screen for displaying top donators list
 *
 */
public final class TopDonatorsTable extends BaseWindow {

	private TextLabel thisMonthButton;
	private TextLabel allTimeButton;
	private WrappedLabel titleLabel5;


	/**
	 * Written by ThisMonthAction2 and AllTimeAction2; populateContent locks the button matching
	 * it.
	 */
	int period = TimePeriod.THIS_MONTH;

	// selector for displaying either top <count> items or
	// alternative <count> ones
	private int viewType = ListType.TOP;

	/**
	 * Replaced by the period actions; read each frame in act() and whenever content is built.
	 */
	AsyncResult donatorData = Main.getAssets().getMonthlyDonators();

	/**
	 * False until act() has seen a value or completion for the current donatorData; the period
	 * actions reset it.
	 */
	boolean loaded;

	public TopDonatorsTable() {
		super(Strings.TOP_DONATORS_10DAYS, false);
	}

	@Override
	protected void populateContent() {

		// The bar uses the SPINNER2 image and is placed half a SPINNER1 width left of the camera
		// x.
		IconButton titleBar = new IconButton(GameTexture.SPINNER2.getRegion(), camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, 0);
		// specify title bar height
		titleBar.setHeight(55);

		titleLabel5 = new WrappedLabel(Strings.TOP_DONATORS_HINT.get(), FontStyle.MENU, 28,
				Color.GOLDENROD);
		// Centres the label in the bar: half bar width minus half label width, 22 below the bar
		// top.
		titleLabel5.setPosition(titleBar.getWidth() / 2 - titleLabel5.measureWidth() / 2, titleBar.getHeight() - 22, Align.left);

		WrappedLabel titleLabel4 = new WrappedLabel(Strings.TOP_DONATORS_HINT.get(), FontStyle.MENU, 28,
				Color.GOLDENROD);
		titleLabel4.setPosition(titleBar.getWidth() / 2 - titleLabel4.measureWidth() / 2, 30, Align.left);


		thisMonthButton = new TextLabel(Strings.THIS_MONTH.get(), FontStyle.MENU,
				22, Color.WHITE, GameTexture.RED_BUTTON.getRegion());
		thisMonthButton.setSize(255, 41);
		// The two buttons sit 140 left and right of the bar centre, both at y 30.
		thisMonthButton.setPosition(titleBar.getWidth() / 2 - 140, 30, Align.center);
		thisMonthButton.setPressAction(new ThisMonthAction2(this));


		allTimeButton = new TextLabel(Strings.ALL_TIME.get(), FontStyle.MENU,
				22, Color.WHITE, GameTexture.RED_BUTTON.getRegion());
		allTimeButton.setSize(255, 41);
		allTimeButton.setPosition(titleBar.getWidth() / 2 + 140, 30, Align.center);
		allTimeButton.setPressAction(new AllTimeAction2(this));

		titleBar.addActor(titleLabel5);

		if (period == TimePeriod.THIS_MONTH) {
			thisMonthButton.setLocked(true);
		} else if (period == TimePeriod.ALL_TIME) {
			allTimeButton.setLocked(true);
		}

		contentTable.add(titleBar);
		contentTable.row();


		// Rows are built only once the result holds a value; otherwise one label shows the error
		// message if the request finished, else the loading text.
		if (donatorData != null && donatorData.hasValue()) {

			if (viewType == ListType.TOP) {
				// The value is cast to ArrayPairTwo; its first array feeds the top view and its
				// second the alternate view.
				Array<PlayerInfo> topDonators = ((ArrayPairTwo)donatorData.getValue()).getFirst();


				// may be empty
				if (topDonators.size == 0) {
					// The placeholder is added to the array itself, so a single no-data row with
					// place 0 is drawn.
					topDonators.add(new PlayerInfo(0, 0, Strings.NO_DATA_YET.get(), false));
				}


				for (int i = 0; i < topDonators.size; i++) {
					addDonatorRow(topDonators.get(i), false);

					// With more than 105 entries a dots row follows index 99; e.g. 120 entries
					// give 100 rows, the dots row, then 20 rows, while 101 to 105 entries get no
					// separator.
					if (topDonators.size > 105) {
						if (i == 99) {
							// separator row after the first 100 entries
							addDonatorRow(new PlayerInfo(0, 0, "...", false), true);
						}
					}
				}
			} else if (viewType == ListType.ALTERNATE) {
				Array<PlayerInfo> topAlternativeDonators = ((ArrayPairTwo)donatorData.getValue()).getSecond();

				for (int i = 0; i < topAlternativeDonators.size; i++) {
					addDonatorRow(topAlternativeDonators.get(i), false);
				}
			}

		} else {
			TextLabel loadingLabel = new TextLabel(donatorData != null && donatorData.isDone() ? donatorData.getErrorMessage() : Strings.LOADING.get(), FontStyle.GAME, 40, Palette.TONE_06,
					GameTexture.SPINNER2.getRegion(), camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() /2,
					0);

			loadingLabel.setShadow(false);

			contentTable.add(loadingLabel);
			contentTable.row();
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// The background reaches 100 past every viewport edge, recomputed each frame so it follows
		// resizes.
		if (glowBackground != null) {
			glowBackground.setPosition(-100, -100);
			glowBackground.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		}

		if (titleLabel != null) {
			titleLabel.setPosition(camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
					camera.viewportHeight - GameTexture.SPINNER1.getRegion().getRegionHeight() - 20);
		}

		if (scrollPane != null) {
			// Bounds first use the full content height under the title; the next two calls cap the
			// height and re-place y.
			scrollPane.setBounds(
					camera.position.x - GameTexture.SPINNER2.getRegion().getRegionWidth() / 2,
					titleLabel.getY() - contentTable.getMinHeight(),
					GameTexture.SPINNER2.getRegion().getRegionWidth(),
					contentTable.getMinHeight());

			// Height is capped at viewport height minus 135; e.g. viewport 720 and content 900
			// give 585, and y becomes title y minus 585 plus 1, so the top edge sits one pixel
			// above the title's y.
			scrollPane.setHeight(Math.min(contentTable.getMinHeight(), camera.viewportHeight - 135));
			scrollPane.setY(titleLabel.getY()
					- Math.min(contentTable.getMinHeight(), camera.viewportHeight - 135) + 1);
		}

		if (bottomDecor != null) {
			// Places the bottom decoration under the scroll pane, overlapping it by one pixel.
			bottomDecor.setPosition(camera.position.x - GameTexture.SPINNER3.getRegion().getRegionWidth() / 2,
					scrollPane.getY() - GameTexture.SPINNER3.getRegion().getRegionHeight() + 1);
		}

		// hasValue or isDone covers both success and failure, so an error also ends the wait;
		// loaded limits this to once per donatorData.
		if (!loaded && donatorData != null && (donatorData.hasValue() || donatorData.isDone())) {
			// move to front after data is received
			toFront();
			loaded = true;
			Main.getGame().getStage().setScrollFocus(scrollPane);
		}

		// On desktop scroll focus is set again every frame, so scroll input keeps reaching the
		// list.
		if (PlatformUtil.isDesktop()) {
			Main.getGame().getStage().setScrollFocus(scrollPane);
		}

	}

	/**
	 * Adds player row to the donators' list
	 * @param entry player entry
	 * @param hideNick show placeholder dots instead of the entry's values
	 */
	private void addDonatorRow(PlayerInfo entry, boolean hideNick) {

		// Each row is a 50-high IconButton over the SPINNER2 image, added to contentTable as its
		// own row.
		IconButton donatorRow = new IconButton(GameTexture.SPINNER2.getRegion(),
				camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, 0);
		donatorRow.setHeight(50);

		Color rowColor = Palette.TONE_06;

		// Places 1 to 3 get their own colours; all other places use Palette.TONE_06.
		if (entry.getPlace() == 1) {
			rowColor = Color.GOLD;
		}

		if (entry.getPlace() == 2) {
			rowColor = Color.NAVY;
		}

		if (entry.getPlace() == 3) {
			rowColor = Color.BROWN;
		}

		WrappedLabel placeLabel = new WrappedLabel(String.valueOf(entry.getPlace()), FontStyle.GAME, 30,
				rowColor);

		// The place number is left-aligned 30 from the row's left edge, at half the row height.
		placeLabel.setPosition(30, donatorRow.getHeight() / 2, Align.left);

		if (hideNick) {
			placeLabel.setContent(".......");
		}

		int playerNamePosition = 100;

		// The name's x grows with the place's digit count so long numbers don't overlap it: place
		// 12345 passes the 9999 check and gets 150, place 42 stays at 100.
		if (entry.getPlace() > 99) {
			playerNamePosition = 110;
		}

		if (entry.getPlace() > 999) {
			playerNamePosition = 130;
		}

		if (entry.getPlace() > 9999) {
			playerNamePosition = 150;
		}

		if (entry.getPlace() > 99999) {
			playerNamePosition = 170;
		}

		// Fallback text used when the entry's name is null.
		String playerName = "*** Unknown player ***";

		if (entry.getName() != null) {
			playerName = entry.getName();
		}

		WrappedLabel playerLabel = new WrappedLabel(playerName, FontStyle.GAME, 30, rowColor);

		playerLabel.setPosition(playerNamePosition, donatorRow.getHeight() / 2, Align.left);

		// Names wider than 450 are cut to 15 characters plus dots, e.g. a 20-character name
		// becomes 18; Math.min keeps shorter names from throwing in substring.
		if (playerLabel.measureWidth() > 450) {
			playerLabel.setContent(playerName.substring(0, Math.min(15, playerName.length())) + "...");
		}

		if (hideNick) {
			playerLabel.setContent(".............................................");
		}

		// Levels outside 1 to 6 are shown as the number itself, e.g. 7 stays "7".
		String starsString = String.valueOf(entry.getLevelMonth());

		WrappedLabel starsLabel = new WrappedLabel(starsString, FontStyle.GAME, 30, rowColor);


		if (hideNick) {
			starsLabel.setContent("...");
		}

		// levels 1 to 6 are shown as stars
		if (starsString.equals("1")) {
			starsLabel.setContent("*");
		}
		if (starsString.equals("2")) {
			starsLabel.setContent("**");
		}
		if (starsString.equals("3")) {
			starsLabel.setContent("***");
		}
		if (starsString.equals("5")) {
			starsLabel.setContent("*****");
		}
		if (starsString.equals("4")) {
			starsLabel.setContent("****");
		}

		if (starsString.equals("6")) {
			starsLabel.setContent("******");
		}

		// Right-aligned 25 from the row's right edge, using the width measured after any star
		// replacement.
		starsLabel.setPosition(donatorRow.getWidth() - starsLabel.measureWidth() - 25,
				donatorRow.getHeight() / 2, Align.right);

		donatorRow.addActor(placeLabel);
		donatorRow.addActor(playerLabel);
		donatorRow.addActor(starsLabel);

		if (!hideNick) {
			// Gift handling needs a visible nick and a non-null self string other than "0".
			if (entry.getSelfString() != null) {
				if (!entry.getSelfString().equals("0")) {
					// gold nick entry: gift button for first place, gold row otherwise
					if (entry.getPlace() == 1) {

						IconButton giftButton = new IconButton(GameTexture.GIFTBOX.getRegion());

						// The stars move 60 left to make room; the gift box is centred 35 past the
						// stars' end.
						starsLabel.setPosition(starsLabel.getX() - 60, starsLabel.getY());
						giftButton.setPosition(starsLabel.getX() + starsLabel.measureWidth() + 35, donatorRow.getHeight() / 2, Align.center);

						donatorRow.addActor(giftButton);
						giftButton.setPressAction(new GoldNickGiftAction(this, entry));

					} else {
						donatorRow.setColor(Color.GOLD);
					}
				}
			}
		}
		contentTable.add(donatorRow);
		contentTable.row();
	}

}
