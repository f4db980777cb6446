/*
 * Leaderboard popup built on BaseWindow. The constructor starts an asset request. populateContent
 * adds a header with a period caption and two period buttons, then either a loading or error row
 * or one row per PlayerInfo. act() lays out the window parts against the camera every frame. When
 * the request has a value or is done, act() calls toFront once and sets loaded. The period actions
 * replace query, clear loaded and call toFront, so the cycle repeats.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.e.image.ArrayPairOne;
import pw.mirivia.e.image.PlayerInfo;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class LeaderboardDialog extends BaseWindow {

	private TextLabel thisMonthButton;
	private TextLabel allTimeButton;
	private WrappedLabel titleLabel4;

	/**
	 * Holds a LeaderboardPeriod constant. It is package-visible so the period actions can change
	 * it before a rebuild.
	 */
	int period;
	/**
	 * Holds a LeaderboardMode constant that chooses which list of the result is shown; only the
	 * constructor sets it, to FIRST_LIST.
	 */
	private int mode;

	String cacheKey;
	private String title2;
	AsyncResult query;

	/**
	 * Stays false until act() has handled the current query settling, which keeps act() from
	 * calling toFront every frame.
	 */
	boolean loaded;

	public LeaderboardDialog(String query, String title2) {
		super(Strings.BATTLE_RATING_TOP, false);

		this.query = Main.getAssets().request(query);

		this.period = LeaderboardPeriod.THIS_MONTH;
		this.mode = LeaderboardMode.FIRST_LIST;

		this.cacheKey = query;
		this.title2 = title2;
	}

	@Override
	protected final void populateContent() {
		IconButton header = new IconButton(GameTexture.SPINNER2.getRegion(), camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2f, 0f);
		header.setHeight(50);

		// The caption's x depends on its measured width, so the caption is repositioned after each
		// setContent.
		titleLabel4 = new WrappedLabel(" ", FontStyle.MENU, 36, Palette.TONE_06);
		titleLabel4.setPosition(header.getWidth() / 2f - titleLabel4.measureWidth() / 2f, header.getHeight() - 22, Align.left);

		if (period == LeaderboardPeriod.THIS_MONTH) {
			String ownTitle = title2;

			titleLabel4.setContent(ownTitle);
			titleLabel4.setPosition(header.getWidth() / 2f - titleLabel4.measureWidth() / 2f, header.getHeight() - 22, Align.left);
		}
		if (period == LeaderboardPeriod.ALL_TIME) {
			titleLabel4.setContent(Strings.ACCOUNT_LEVELS_TOP_ALLTIME_HINT.get());
			titleLabel4.setPosition(header.getWidth() / 2f - titleLabel4.measureWidth() / 2f, header.getHeight() - 22, Align.left);
		}

		thisMonthButton = new TextLabel(Strings.THIS_MONTH.get(), FontStyle.MENU, 22, Color.WHITE, GameTexture.GREEN_BUTTON.getRegion());
		thisMonthButton.setSize(255, 41);
		// The button centres sit 280 px apart and each button is 255 px wide, which leaves a 25 px
		// gap between them.
		thisMonthButton.setPosition(header.getWidth() / 2f - 140f, 30f, Align.center);
		thisMonthButton.setPressAction(new ThisMonthAction(this));

		allTimeButton = new TextLabel(Strings.ALL_TIME.get(), FontStyle.MENU, 22, Color.WHITE, GameTexture.GOLDEN_BUTTON.getRegion());
		allTimeButton.setSize(255, 41);
		allTimeButton.setPosition(header.getWidth() / 2f + 140f, 30f, Align.center);
		allTimeButton.setPressAction(new AllTimeAction(this));

		header.addActor(titleLabel4);

		// base green
		if (period == LeaderboardPeriod.THIS_MONTH) {
			thisMonthButton.setLocked(true);
		}

		contentTable.add(header);
		contentTable.row();

		// Without a result yet, a loading row (or the error) is shown and the method returns before getValue is
		// touched; act() notices when the result arrives.
		if (query == null || !query.hasValue()) {
			// The error message is used only when the request is done without a value; otherwise
			// the loading text is shown.
			TextLabel loadingLabel = new TextLabel(query != null && query.isDone() ? query.getErrorMessage() : Strings.LOADING.get(), FontStyle.GAME, 40, Palette.TONE_06, GameTexture.SPINNER2.getRegion(), camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, 0);
			loadingLabel.setShadow(false);
			contentTable.add(loadingLabel);
			contentTable.row();

			return;
		}

		if (mode == LeaderboardMode.FIRST_LIST) {
			Array<PlayerInfo> players = ((ArrayPairOne) query.getValue()).getFirst();

			// An empty first list gets a single NO_DATA_YET placeholder row so the table is not
			// left empty.
			if (players.size == 0) {
				players.add(new PlayerInfo(0, 0, Strings.NO_DATA_YET.get(), false));
			}

			for (int i = 0; i < players.size; ++i) {
				PlayerInfo entry = players.get(i);

				addEntryRow(entry, false);

				// long lists get a masked ellipsis row after the first 100 entries
				if (players.size > 105 && i == 99) {
					// With 150 entries the table shows rows 1 to 100, then the ellipsis row, then
					// rows 101 to 150. Lists of 101 to 105 entries get no ellipsis.
					addEntryRow(new PlayerInfo(0, 0, "...", false), true);
				}
			}
		} else if (mode == LeaderboardMode.SECOND_LIST) {
			Array<PlayerInfo> drones = ((ArrayPairOne) query.getValue()).getSecond();

			for (int i = 0; i < drones.size; ++i) {
				PlayerInfo entry = drones.get(i);

				addEntryRow(entry, false);
			}
		}
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		if (glowBackground != null) {
			glowBackground.setPosition(-100, -100);
			glowBackground.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		}

		if (titleLabel != null) {
			titleLabel.setPosition(camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, camera.viewportHeight - GameTexture.SPINNER1.getRegion().getRegionHeight() - 20);
		}

		if (scrollPane != null) {
			// The height is capped at viewportHeight - 135, and the top is kept 1 px above the
			// title's y. For example, a viewport of 800 and content of 1000 give a height of 665
			// and y = title y - 664. This relies on titleLabel being set whenever scrollPane is.
			scrollPane.setBounds(camera.position.x - GameTexture.SPINNER2.getRegion().getRegionWidth() / 2, titleLabel.getY() - contentTable.getMinHeight(), GameTexture.SPINNER2.getRegion().getRegionWidth(), contentTable.getMinHeight());
			scrollPane.setHeight(Math.min(contentTable.getMinHeight(), camera.viewportHeight - 135));
			scrollPane.setY(titleLabel.getY() - Math.min(contentTable.getMinHeight(), camera.viewportHeight - 135) + 1);
		}

		if (bottomDecor != null) {
			// The bottom decoration hangs under the scroll pane and overlaps it by 1 px.
			bottomDecor.setPosition(camera.position.x - GameTexture.SPINNER3.getRegion().getRegionWidth() / 2, scrollPane.getY() - GameTexture.SPINNER3.getRegion().getRegionHeight() + 1);
		}

		// This runs once per request: hasValue or isDone covers both success and failure, and
		// setting loaded makes later frames skip it.
		if (!loaded && query != null && (query.hasValue() || query.isDone())) {
			toFront();
			loaded = true;

			Main.getGame().getStage().setScrollFocus(scrollPane);
		}

		// On desktop, scroll focus is reasserted every frame so the mouse wheel keeps scrolling
		// the list.
		if (PlatformUtil.isDesktop()) {
			Main.getGame().getStage().setScrollFocus(scrollPane);
		}
	}

	/**
	 * Adds one 50 px row of rank, name and rating labels to contentTable. A masked row shows dots
	 * in place of all three values.
	 */
	private void addEntryRow(PlayerInfo image, boolean masked) {
		IconButton row = new IconButton(GameTexture.SPINNER2.getRegion(), camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, 0);
		row.setHeight(50);

		Color standardColor = Palette.TONE_06;

		// Color codes 0 to 4 pick tones 17 to 21, and any other code keeps TONE_06. The player's
		// own row overrides all of them with TONE_04.
		if (image.getColor() == 4) {
			standardColor = Palette.TONE_21;
		}
		if (image.getColor() == 3) {
			standardColor = Palette.TONE_20;
		}
		if (image.getColor() == 2) {
			standardColor = Palette.TONE_19;
		}
		if (image.getColor() == 1) {
			standardColor = Palette.TONE_18;
		}
		if (image.getColor() == 0) {
			standardColor = Palette.TONE_17;
		}

		if (image.isSelf()) {
			standardColor = Palette.TONE_04;
		}

		WrappedLabel rating; // rating

		WrappedLabel rank = new WrappedLabel(image.getPosition() + "", FontStyle.GAME, 30, standardColor);
		rank.setPosition(30, row.getHeight() / 2f, Align.left);

		if (masked) {
			rank.setContent(".......");
		}

		// The name's x grows with the number of digits in getPlace(). For example, place 1234 is
		// above 999 but not above 9999, so the name starts at 160.
		int additionalNameSpace = 100;

		if (image.getPlace() > 99) {
			additionalNameSpace = 120;
		}
		if (image.getPlace() > 999) {
			additionalNameSpace = 160;
		}
		if (image.getPlace() > 9999) {
			additionalNameSpace = 190;
		}
		if (image.getPlace() > 99999) {
			additionalNameSpace = 220;
		}

		String playerName = "*** Unknown player ***";

		if (image.getName() != null) {
			playerName = image.getName();
		}

		WrappedLabel name = new WrappedLabel(playerName, FontStyle.GAME, 30, standardColor, (byte) 0);
		name.setPosition(additionalNameSpace, row.getHeight() - 9, Align.left);

		// Names wider than 380 px are cut to their first 14 characters plus an ellipsis.
		if (name.measureWidth() > 380 && !masked) {
			name.setContent(playerName.substring(0, Math.min(14, playerName.length())) + "...");
		}

		if (masked) {
			name.setContent(".............................................");
		}

		rating = new WrappedLabel(String.valueOf(image.getRating()), FontStyle.GAME, 30, standardColor);
		if (masked) {
			rating.setContent("...");
		}
		rating.setPosition(row.getWidth() - rating.measureWidth() - 25, row.getHeight() / 2f, Align.right);

		row.addActor(rank);
		row.addActor(name);
		row.addActor(rating);

		if (image.isSelf()) {
			row.setColor(Color.GOLD);
		}

		contentTable.add(row);
		contentTable.row();
	}

}
