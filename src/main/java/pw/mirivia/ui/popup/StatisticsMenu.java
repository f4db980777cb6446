/*
 * Shows one game server's leaderboard in a popup, with a time period and a players-or-clans scope
 * to choose from. Period buttons start a new asynchronous load, while scope buttons only switch
 * which half of the loaded pair is shown. Both kinds reset loaded and rebuild. Each frame act
 * keeps the layout centred on the camera and, once the pending result finishes, sets loaded and
 * rebuilds once more, so the list or error replaces the loading message.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;
import pw.mirivia.e.image.ArrayPairThree;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class StatisticsMenu extends BaseWindow {
	private TextLabel todayButton;
	private TextLabel yesterdayButton;
	private TextLabel thisYearButton;
	private TextLabel allTimeButton;
	private TextLabel playersButton;
	private TextLabel clansButton;
		
	/**
	 * Package-private so the Stats action runnables can change the selection and restart loading.
	 */
	GameServer subject;
	int period;
	int scope;
	AsyncResult data;
	/**
	 * True once the rebuild for the current result has run; every action clears it so a new result
	 * triggers one more rebuild.
	 */
	boolean loaded;
	
	public StatisticsMenu(GameServer subject) {
		// The superclass builds the window before the fields below are set, so that first build
		// sees a null subject and null data and shows only the loading message.
		super(Strings.STATISTICS, false);
		this.subject = subject;
		this.data = Main.getAssets().loadStatsToday(subject);
		
		// Unlike populateContent, this dereferences subject directly, so the constructor needs a
		// non-null server.
		if (subject.getMapName().length() > 1) {
			setTitle(Strings.STATISTICS_MODE.getText());
		}
		
		period = StatsPeriod.TODAY;
		scope  = RankingScope.PLAYERS;
	}
	
	@Override
	protected final void populateContent() {
		IconButton subjectPanel = new IconButton(GameTexture.SPINNER2.getRegion(), 
								camera.position.x-GameTexture.SPINNER1.getRegion().getRegionWidth()/2, 
              0);
            
									
		subjectPanel.setHeight(150);
		
		// Null during the build that runs from the superclass constructor.
		if (subject != null) {
			WrappedLabel subjectLabel = new WrappedLabel(subject.getStats(), FontStyle.MENU, 36, Palette.TONE_06);
			if (subject.getMapName().length() > 1) {
				subjectLabel.setContent(subject.getExtra());
			}
			
			// Places the label's left-middle point so the measured text is centred horizontally in
			// the 150 px panel, 22 px below its top.
			subjectLabel.setPosition(subjectPanel.getWidth()/2-subjectLabel.measureWidth()/2, subjectPanel.getHeight()-22, Align.left);
		
			todayButton 	= new TextLabel(Strings.TODAY.getText(), FontStyle.MENU, 22, Color.WHITE, GameTexture.RED_BUTTON.getRegion());
			todayButton.setSize(125, 41);
			// The four 125 px period buttons are centred at −210, −70, +70 and +210 from the
			// panel's middle, 140 px apart with 15 px gaps.
			todayButton.setPosition(subjectPanel.getWidth()/2-110-100, 80, Align.center);
			todayButton.setPressAction(new StatsTodayAction(this));
				
			yesterdayButton = new TextLabel(Strings.YESTERDAY.getText(), FontStyle.MENU, 22, Color.WHITE, GameTexture.RED_BUTTON.getRegion());
			yesterdayButton.setSize(125, 41);
			yesterdayButton.setPosition(subjectPanel.getWidth()/2-70, 80, Align.center);
			yesterdayButton.setPressAction(new StatsYesterdayAction(this));
			
			thisYearButton	= new TextLabel(Strings.THIS_YEAR.getText(), FontStyle.MENU, 22, Color.WHITE, GameTexture.RED_BUTTON.getRegion());
			thisYearButton.setSize(125, 41);
			thisYearButton.setPosition(subjectPanel.getWidth()/2+70, 80, Align.center);
			thisYearButton.setPressAction(new StatsThisYearAction(this));
		
			allTimeButton 	= new TextLabel(Strings.ALL_TIME.getText(), FontStyle.MENU, 22, Color.WHITE, GameTexture.RED_BUTTON.getRegion());
			allTimeButton.setSize(125, 41);
			allTimeButton.setPosition(subjectPanel.getWidth()/2+210, 80, Align.center);
			allTimeButton.setPressAction(new StatsAllTimeAction(this));
			
			String scopeTitle = Strings.PLAYERS.getText();
			if (subject.getMapName().length() > 1) {
				scopeTitle = Strings.TOP_BY_SCORE.getText();
			}
			playersButton = new TextLabel(scopeTitle, 
						FontStyle.MENU, 26,
						Color.WHITE, GameTexture.AVERAGE_BLUE_BUTTON.getRegion());
			playersButton.setSize(150, 41);
			// The two 150 px scope buttons sit at ±100 from the middle on a lower row, leaving a
			// 50 px gap.
			playersButton.setPosition(subjectPanel.getWidth()/2-80-20, 30, Align.center);
			playersButton.setPressAction(new StatsPlayersAction(this));
			
			scopeTitle = Strings.CLANS.getText();
			if (subject.getMapName().length() > 1) {
				scopeTitle = Strings.TOP_BY_LEVEL.getText();
			}
			
			clansButton   = new TextLabel(scopeTitle, FontStyle.MENU, 26,
							Color.WHITE, GameTexture.AVERAGE_BLUE_BUTTON.getRegion());
			clansButton.setSize(150, 41);
			clansButton.setPosition(subjectPanel.getWidth()/2+80+20, 30, Align.center);
			clansButton.setPressAction(new StatsClansAction(this));
	
			subjectPanel.addActor(subjectLabel);
			subjectPanel.addActor(todayButton);
			subjectPanel.addActor(yesterdayButton);
			subjectPanel.addActor(thisYearButton);
			subjectPanel.addActor(allTimeButton);
			subjectPanel.addActor(playersButton);
			subjectPanel.addActor(clansButton);
			
			// Locks the button of the active period, and below it the button of the active scope.
			if (period == StatsPeriod.TODAY) {
				todayButton.setLocked(true);
			} else if (period == StatsPeriod.YESTERDAY) {
				yesterdayButton.setLocked(true);
			} else if (period == StatsPeriod.THIS_YEAR) {
				thisYearButton.setLocked(true);
			} else if (period == StatsPeriod.ALL_TIME) {
				allTimeButton.setLocked(true);
			}
			
			if (scope == RankingScope.PLAYERS) {
				playersButton.setLocked(true);
			} else if (scope == RankingScope.CLANS) {
				clansButton.setLocked(true);
			}
			
			contentTable.add(subjectPanel);
			contentTable.row();
		}
	
		// There are three outcomes: a value shows the list or a no-data message, a finished load
		// without a value shows its error text, and anything else shows the loading message.
		if (data != null && data.hasValue()) {
			Array statistics = null;
			// Any scope other than PLAYERS reads the pair's second array.
			if (scope == RankingScope.PLAYERS) {
				statistics = ((ArrayPairThree)data.getValue()).getFirst();
			} else {
				statistics = ((ArrayPairThree)data.getValue()).getSecond();
			}
			
			if (statistics.size > 0) {
				// True when the server's extra text is shorter than two characters.
				boolean vanilla = subject.getExtra().length() < 2;
				LeaderboardList list = new LeaderboardList(statistics, vanilla);
				contentTable.add(list).width(list.getWidth()).height(list.getHeight());
				contentTable.row();
			} else {
				addMessage(Strings.STATISTICS_NO_DATA.getText(), 34);
			}
		} else if (data != null && data.isDone()) {
			String msg = data.getErrorMessage();
			// Falls back to the no-data text when the finished result has no error message.
			if (msg == null) {
				msg = Strings.STATISTICS_NO_DATA.getText();
			}
			addMessage(msg, 34);
		} else {
			addMessage(Strings.LOADING.getText(), 40);
		}
	}
	
	/**
	 * Adds one shadowless text row to the content table, on the same background region as the
	 * subject panel.
	 */
	private void addMessage(String message, float fontSize) {
		TextLabel label = new TextLabel(message, FontStyle.GAME, fontSize, Palette.TONE_06, GameTexture.SPINNER2.getRegion(), 
				camera.position.x-GameTexture.SPINNER1.getRegion().getRegionWidth()/2, 
              0);
		label.setShadow(false);
		contentTable.add(label);
		contentTable.row();
	}
	
	@Override
	public final void act(float delta) {
		super.act(delta);
		// Repeats the toFront placement every frame, so the backdrop, title, pane and bottom
		// decoration follow camera moves and viewport resizes.
		if (this.glowBackground != null) {
			glowBackground.setPosition(-100, -100);
			glowBackground.setSize(camera.viewportWidth+200, camera.viewportHeight+200);
		}
		
		if (this.titleLabel != null) {
			titleLabel.setPosition(camera.position.x-GameTexture.SPINNER1.getRegion().getRegionWidth()/2, 
              camera.viewportHeight-GameTexture.SPINNER1.getRegion().getRegionHeight()-20);
		}

		if (this.scrollPane != null) {
			scrollPane.setBounds(camera.position.x-GameTexture.SPINNER2.getRegion().getRegionWidth()/2, 
								titleLabel.getY()-contentTable.getMinHeight(), 
								GameTexture.SPINNER2.getRegion().getRegionWidth(), 
                contentTable.getMinHeight());
                
			scrollPane.setHeight(Math.min(contentTable.getMinHeight(), camera.viewportHeight-135));
			scrollPane.setY(titleLabel.getY()-Math.min(contentTable.getMinHeight(), camera.viewportHeight-135)+1 );
		}
		
		if (this.bottomDecor != null) {
			bottomDecor.setPosition(camera.position.x-GameTexture.SPINNER3.getRegion().getRegionWidth()/2, 
								scrollPane.getY()-GameTexture.SPINNER3.getRegion().getRegionHeight()+1);
		}
		
		// Runs once per result: when data has a value or is done, the rebuild shows it, and loaded
		// blocks further rebuilds until an action clears it.
		if (!loaded && data != null && (data.hasValue() || data.isDone())) {
			loaded = true;
            try {
               this.toFront();
               // Group.addActor detaches the pane from this window and attaches it to the game
               // stage's root.
               Main.getGame().getStage().addActor(scrollPane);
            } catch (OutOfMemoryError oom) {
               // An OutOfMemoryError while building the list is logged and swallowed; loaded stays
               // true, so the build is not retried.
               Gdx.app.log("StatisticsMenu", "OOM while generating list: " + oom.getMessage());
            }
		}
	}
}
