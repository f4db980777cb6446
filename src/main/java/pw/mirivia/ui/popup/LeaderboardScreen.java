/*
 * Window that lists player scores for this month or for all time. mPeriod, mScores and
 * mDataApplied are package-visible so ThisMonthListener and AllTimeListener can switch the period
 * and request and make act handle the result again. populateContent builds a header row with a
 * hint and two period buttons, then either one row per score or a loading or error label. Every
 * frame, act places the background, title, scroll pane and bottom decoration against the camera.
 * Once the current request has a value or has finished, act raises the window and gives scroll
 * focus to the list.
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

public final class LeaderboardScreen extends BaseWindow {

	private TextLabel mThisMonthButton;
	private TextLabel mAllTimeButton;
	private WrappedLabel mTitleLabel3;
	
	/**
	 * Holds a Period constant, THIS_MONTH or ALL_TIME, which picks the hint text and the locked
	 * button.
	 */
	int mPeriod;
	/**
	 * Holds a ListView constant; both constructors set TOP_100, so the first array of the result
	 * is the one listed.
	 */
	private int mView;
	
	/**
	 * Score request, pending or finished; its value is cast to ArrayPairTwo, whose first array is
	 * the top list and whose second is the full list.
	 */
	AsyncResult mScores;
	/**
	 * Stays false until act sees the current request with a value or finished; the listeners reset
	 * it when they swap requests.
	 */
	boolean mDataApplied;
	
	public LeaderboardScreen() {
		super(Strings.ACCOUNT_LEVELS_TOP, false);
		mScores = Main.getAssets().getMonthScores();
		mPeriod = Period.THIS_MONTH;
		mView = ListView.TOP_100;
	}
	
	/**
	 * The byte argument only selects this overload, which opens on all-time scores instead of
	 * month scores.
	 */
	public LeaderboardScreen(byte b) {
		super(Strings.ACCOUNT_LEVELS_TOP, false);
		mScores = Main.getAssets().getAllTimeScores();
		mPeriod = Period.ALL_TIME;
		mView = ListView.TOP_100;
	}

	@Override
	protected final void populateContent() {
		
		// Header row, 100 high, placed left of the camera centre by half the SPINNER1 region
		// width.
		IconButton buttonRow = new IconButton(GameTexture.SPINNER2.getRegion(),
				camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, 0);
		buttonRow.setHeight(100);
		
		mTitleLabel3 = new WrappedLabel(Strings.ACCOUNT_LEVELS_TOP_MONTH_HINT.getText(),
				FontStyle.MENU, 28, Palette.TONE_06);
		// The hint is centred in the header 22 below its top, and it is placed again after each
		// text change because its measured width depends on the text.
		mTitleLabel3.setPosition(buttonRow.getWidth() / 2 - mTitleLabel3.measureWidth() / 2,
				buttonRow.getHeight() - 22, Align.left);
		
		if (mPeriod == Period.THIS_MONTH) {
			mTitleLabel3.setContent(Strings.ACCOUNT_LEVELS_TOP_MONTH_HINT.getText());
			mTitleLabel3.setPosition(buttonRow.getWidth() / 2 - mTitleLabel3.measureWidth() / 2,
					buttonRow.getHeight() - 22, Align.left);
		}
		if (mPeriod == Period.ALL_TIME) {
			mTitleLabel3.setContent(Strings.ACCOUNT_LEVELS_TOP_ALLTIME_HINT.getText());
			mTitleLabel3.setPosition(buttonRow.getWidth() / 2 - mTitleLabel3.measureWidth() / 2,
					buttonRow.getHeight() - 22, Align.left);
		}
		
		mThisMonthButton = new TextLabel(Strings.THIS_MONTH.getText(), 
				FontStyle.MENU, 22f, Color.WHITE, GameTexture.GREEN_BUTTON.getRegion());
		mThisMonthButton.setSize(255, 41);
		// The button centres sit 140 either side of the header centre, 30 from its bottom; at 255
		// wide each, that leaves a gap of 25 between them.
		mThisMonthButton.setPosition(buttonRow.getWidth() / 2 - 140, 30, Align.center);
		mThisMonthButton.setPressAction(new ThisMonthListener(this));
		
		mAllTimeButton = new TextLabel(Strings.ALL_TIME.getText(), FontStyle.MENU, 22f, Color.WHITE,
				GameTexture.GOLDEN_BUTTON.getRegion()); 
		mAllTimeButton.setSize(255, 41);
		mAllTimeButton.setPosition(buttonRow.getWidth() / 2 + 140, 30, Align.center);
		mAllTimeButton.setPressAction(new AllTimeListener(this));
		
		buttonRow.addActor(mTitleLabel3);
		buttonRow.addActor(mThisMonthButton);
		buttonRow.addActor(mAllTimeButton);
		
		// While month scores are shown, the this-month button is locked.
		if (mPeriod == Period.THIS_MONTH)
			mThisMonthButton.setLocked(true);
		if (mPeriod == Period.ALL_TIME);
		

		contentTable.add(buttonRow);
		contentTable.row();
		
		// Rows are built only when the request holds a value; otherwise the label shows the
		// request's error message if it has finished, or the loading text while it runs.
		if (mScores != null && mScores.hasValue()) {
			if (mView == ListView.TOP_100) {
				Array<PlayerInfo> infos = ((ArrayPairTwo) mScores.
						getValue()).getFirst();
				// An empty top list gets a single row at place 0 with the no-data text.
				if (infos.size == 0)
					infos.add(new PlayerInfo(0, 0, Strings.NO_DATA_YET.getText(), false));
				
				// Long lists get a placeholder row after the first hundred entries
				for (int i = 0; i < infos.size; ++i) {
					addRow(infos.get(i), false);
					// The gap row goes in only after index 99 and only when there are more than
					// 105 entries: 106 entries get it between the 100th and 101st, while 105
					// entries list straight through.
					if (infos.size > 100 + 5 && i == 99)
						addRow(new PlayerInfo(0, 0, "...", false), true);
				}
				return;
			}
			if (mView == ListView.ALL) {
				Array<PlayerInfo> infos = ((ArrayPairTwo) mScores.
						getValue()).getSecond();
				for (int i = 0; i < infos.size; ++i) {
					addRow(infos.get(i), false);
				}
				return;
			}
		}
		else {
			TextLabel loadingLabel = new TextLabel(mScores != null && mScores.isDone() ? mScores.getErrorMessage() : Strings.LOADING.getText(), FontStyle.GAME, 40f, Palette.TONE_06, 
					GameTexture.SPINNER2.getRegion(),
					camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, 0); 
			loadingLabel.setShadow(false);
			contentTable.add(loadingLabel);
			contentTable.row();
		}
	}
	
	@Override
	public final void act(float dt) {
		super.act(dt);
		
		if (glowBackground != null) {
			// The glow overshoots the viewport by 100 on every side, so its edges stay off screen.
			glowBackground.setPosition(-100, -100);
			glowBackground.setSize(camera.viewportWidth + 200,
					camera.viewportHeight + 200);
		}
		
		if (titleLabel != null) {
			titleLabel.setPosition(
					camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2,
					camera.viewportHeight 
					- GameTexture.SPINNER1.getRegion().getRegionHeight() 
					- 20);
		}
		
		if (scrollPane != null) {
			// The pane first takes the full content height, then its height is capped at the
			// viewport height less 135 and its y is moved so its top sits one unit above the
			// title's y; for example, content 2000 high in a 720 viewport gives height 585 and y
			// at the title's y minus 584.
			scrollPane.setBounds(
					camera.position.x - GameTexture.SPINNER2.getRegion().getRegionWidth() / 2, 
					titleLabel.getY() - contentTable.getMinHeight(),
					GameTexture.SPINNER2.getRegion().getRegionWidth(), 
					contentTable.getMinHeight());
			
			scrollPane.setHeight(Math.min(contentTable.getMinHeight(), 
					camera.viewportHeight 
					- 135));
			
			scrollPane.setY(titleLabel.getY() - Math.min(contentTable.getMinHeight(), 
					camera.viewportHeight 
					- 135) + 1);
			
		}
		
		if (bottomDecor != null) {
			// The bottom decoration hangs under the pane and overlaps it by one unit.
			bottomDecor.setPosition(camera.position.x
					- GameTexture.SPINNER3.getRegion().getRegionWidth() / 2, 
					scrollPane.getY()
					- GameTexture.SPINNER3.getRegion().getRegionHeight() + 1);
		}
		
		// This runs once per request: as soon as the request has a value or has finished, the
		// window comes to the front and the list takes scroll focus.
		if (!mDataApplied && mScores != null && (mScores.hasValue() || mScores.isDone())) {
			toFront();
			mDataApplied = true;
			Main.getGame().getStage().setScrollFocus(scrollPane);
		}
		// On desktop, scroll focus is set on the list again every frame.
		if (PlatformUtil.isDesktop())
			Main.getGame().getStage().setScrollFocus(scrollPane);
		
	}
	
	/**
	 * Adds one row, 50 high, showing place, name and getLevelMonth; emptyName turns it into a
	 * dotted gap row.
	 */
	private void addRow(PlayerInfo info, boolean emptyName) {
		IconButton row = new IconButton(GameTexture.SPINNER2.getRegion(), 
				camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, 0);
		row.setHeight(50);
		
		Color infosColor = Palette.TONE_06;
		// Places 1, 2 and 3 get gold, navy and brown text, the player's own first place gets navy
		// instead, and every other place keeps the palette tone.
		if (info.getPlace() == 1) {
			infosColor = Color.GOLD;
			if (info.isSelf()) infosColor = Color.NAVY;
		}
		if (info.getPlace() == 2)
			infosColor = Color.NAVY;
		if (info.getPlace() == 3)
			infosColor = Color.BROWN;
		
		WrappedLabel placeLabel = new WrappedLabel(String.valueOf(info.getPlace()) + ".", 
				FontStyle.GAME, 36f, infosColor);
		placeLabel.setPosition(30, row.getHeight() / 2, Align.left);
		if (emptyName) {
			placeLabel.setContent(".......");
		}
		
		// Shift the name right as the place number gets more digits
		int nameOffset = 100;
		// The thresholds run in order and the last one passed wins: place 150 gets 110, place
		// 12000 gets 150, and places up to 99 keep 100.
		if (info.getPlace() > 99)
			nameOffset = 110;
		if (info.getPlace() > 999)
			nameOffset = 130;
		if (info.getPlace() > 9999)
			nameOffset = 150;
		if (info.getPlace() > 99999)
			nameOffset = 170;
		
		String playerName = "*** Unknown player ***";
		if (info.getName() != null)
			playerName = info.getName();
		
		WrappedLabel nameLabel = new WrappedLabel(playerName, FontStyle.GAME, 36f, infosColor);
		nameLabel.setPosition(nameOffset, row.getHeight() / 2, Align.left);
		
		// Names measuring over 450 are cut to their first 15 characters plus an ellipsis; the gap
		// row is skipped here because its name becomes dots.
		if (nameLabel.measureWidth() > 450 && !emptyName)
			nameLabel.setContent(playerName.substring(0, Math.min(15, playerName.length())) + "...");
		if (emptyName)
			nameLabel.setContent(".............................................");
		
		WrappedLabel pointsLabel = new WrappedLabel(String.valueOf(info.getLevelMonth()), 
				FontStyle.GAME, 36f, infosColor);
		if (emptyName)
			pointsLabel.setContent("...");
		// The position is computed after any dotted replacement, so the gap row's "..." is placed
		// by its own width.
		pointsLabel.setPosition(row.getWidth() - pointsLabel.measureWidth() - 25, 
				row.getHeight() / 2, Align.right);
		
		row.addActor(placeLabel);
		row.addActor(nameLabel);
		row.addActor(pointsLabel);
		
		// The player's own row is tinted gold on top of its text colours.
		if (info.isSelf())
			row.setColor(Color.GOLD);
		
		contentTable.add(row);
		contentTable.row();
		
	}
	
}
