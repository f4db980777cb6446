/*
 * Builds the PvP lobby screen: title, back and settings buttons, player and server panels, a chat
 * panel, two match-search buttons and a balance row of coin, points label and two icons. The
 * constructor creates the widgets once. Show calls ensureLobby, wires each press to a small task
 * object bound to this screen, lays everything out for landscape or portrait and for small or
 * large interfaces, adds the actors, then requests player, score and chat refreshes. The balance
 * row is placed last by updatePvpBalance. The listener field holds a PlayerSummary that dispose
 * and onRequestDeclined clear.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.app.ViewportController;
import pw.mirivia.network.PlayerSummary;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.ChatPanel;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.ScrollMenuPanel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class PvpLobbyScreen extends BaseScreen {

	private TextLabel titleLabel;
	private TextLabel backButton;
	TextLabel findStakeButton;
	TextLabel findMatchButton;
	ChatPanel listPanel;
	ScrollMenuPanel serverPanel;
	private IconButton settingsButton;
	PlayerSummary listener;
	ScrollMenuPanel pvpTopPanel;
	ScrollMenuPanel onlinePanel;
    private IconButton pointsGreenIcon;
	private IconButton coinIcon;
	private IconButton pointsBlueIcon;
	private WrappedLabel pointsLabel;
	/**
	 * Packed RGBA8888 colour for the points label, built once in the static initializer.
	 */
	private static Color countColor;

    static {
		countColor = new Color(0xFFAF11FF);
    }
	
	/**
	 * Creates every widget once with its texture and text; positions, press actions and listeners
	 * are only applied in show, so nothing here reads the viewport.
	 */
	public PvpLobbyScreen(){
		this.titleLabel = new TextLabel(Strings.PVP_LOBBY.get(), FontStyle.MENU,
                40.0f, Palette.TONE_02, GameTexture.GLOW.getRegion());
		titleLabel.setShadow(false);

		this.backButton = new TextLabel("<", FontStyle.MENU, 60f, Color.WHITE,
				GameTexture.BACK_BUTTON.getRegion());

		settingsButton = new IconButton(GameTexture.SETTINGS.getRegion());

		this.onlinePanel = new ScrollMenuPanel(GameTexture.PVP_PANEL.getRegion(), Strings.PLAYERS_ONLINE_LOBBY);
		this.pvpTopPanel = new ScrollMenuPanel(GameTexture.PVP_PANEL.getRegion(), Strings.PVP_TOP);
		this.serverPanel = new ScrollMenuPanel(GameTexture.PVP_PANEL.getRegion(), Strings.PVP_SERVER_ONLINE);
		this.listPanel = new ChatPanel();
		findMatchButton = new TextLabel(Strings.PVP_FIND_NEW_MATCH.get(), FontStyle.MENU, 32.0f,
                 Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());
		findStakeButton = new TextLabel(Strings.PVP_FIND_NEW_MATCH_STAKE.get(), FontStyle.MENU, 32.0f,
                Color.WHITE, GameTexture.BLUE_BUTTON.getRegion());

		pointsGreenIcon = new IconButton(GameTexture.PVP_PTS_GREEN.getRegion(), 0, 0);
		pointsBlueIcon = new IconButton(GameTexture.PVP_PTS_BLUE.getRegion(), 0, 0);
		// Starts at "0"; updatePvpBalance writes the real value.
		pointsLabel = new WrappedLabel("0", FontStyle.MENU_ROUNDED, 46.0f, countColor, 0, 0);

		this.coinIcon = new IconButton(GameTexture.DONATE_COIN4.getRegion(), 0, 0);
		// Fixed 50x50 size; updatePvpBalance places the points label from this width.
		this.coinIcon.setSize(50, 50);

	}

	@Override
	public final void show() {
		// Runs before super.show() and before every getLobby() read further down, including isOpen
		// for the find buttons.
		Main.getServiceHub().ensureLobby();
		super.show();
		Main.getOverlay().registerStage(stage);
		// Press actions are set again on each show; every task keeps this screen so it can call
		// back into it.
		backButton.setPressAction(new ExitLobbyTask(this));
		settingsButton.setPressAction(new PanelOpenTask(this));
		onlinePanel.addListener(new ScrollBarHoverListener(this));

		pvpTopPanel.addListener(new ScrollBarHoverListenerB(this));
		listPanel.addListener(new ScrollBarHoverListenerC(this));
		serverPanel.addListener(new ScrollBarHoverListenerD(this));

		findMatchButton.setPressAction(new DelayedSendTask(this));
		findStakeButton.setPressAction(new OpenRankingTask(this));

		// The blue icon runs SellPointsTask: under 150 donated points it shows a dialog, otherwise
		// showTop.
		pointsGreenIcon.setPressAction(new PvpBalanceCheckTask(this));
		pointsBlueIcon.setPressAction(new SellPointsTask(this));

		titleLabel.setPosition(0, this.camera.viewportHeight - 100);
		titleLabel.setSize(camera.viewportWidth, 100);
		// Title colour is black on the light theme, the console colour when a custom one is set,
		// otherwise the TONE_02 given in the constructor.
		if(Main.getSettings().isLightTheme())
			titleLabel.setColor(Color.BLACK);
		else if(Main.getSettings().isCustomConsoleColor()) {
			Main.getWorld();
			titleLabel.setColor(ViewportController.getConsoleColor());
		}
		// Pinned 15 px from the left and 20 px below the top edge, measured with the back button
		// texture's height.
		backButton.setPosition(15, this.camera.viewportHeight
				- GameTexture.BACK_BUTTON.getRegion().getRegionHeight()
				- 20);

		settingsButton.setSize(65, 65);
		// A 65x65 button kept 10 px from the right edge and 20 px from the top.
		settingsButton.setPosition(this.camera.viewportWidth - settingsButton.getWidth() - 10, this.camera.viewportHeight - settingsButton.getHeight() - 20);

		// These icon positions are provisional; updatePvpBalance recomputes them at the end of
		// show.
		pointsGreenIcon.setPosition(this.camera.viewportWidth - listPanel.getWidth()-10, this.camera.viewportHeight - pointsGreenIcon.getHeight() - 120);
		pointsBlueIcon.setPosition(this.camera.viewportWidth - listPanel.getWidth()+50, this.camera.viewportHeight - pointsBlueIcon.getHeight() - 120);
		coinIcon.setPosition(this.camera.viewportWidth - listPanel.getWidth()-60, this.camera.viewportHeight - pointsGreenIcon.getHeight() - 120);
		pointsLabel.setPosition(this.camera.viewportWidth - listPanel.getWidth()-60, this.camera.viewportHeight - pointsGreenIcon.getHeight() - 120);

		// Keyboard focus goes to the chat panel and scroll focus to its scroll pane, so key and
		// wheel input reach the chat without clicking it first.
		stage.setKeyboardFocus(listPanel);
		stage.setScrollFocus(listPanel.getScrollPane());
		// Default positions on either side of the camera centre; both layout branches below set
		// them again.
		findMatchButton.setPosition(this.camera.position.x - 230, 0, Align.bottom);
		findStakeButton.setPosition(this.camera.position.x + 230, 0, Align.bottom);
		// Both search buttons stay disabled while the lobby is not open; setLoggedIn can change
		// this later.
		findMatchButton.setDisabled(!Main.getServiceHub().getLobby().isOpen());
		findStakeButton.setDisabled(!Main.getServiceHub().getLobby().isOpen());
			if (Main.getWorld().isLandscape()) {
				// Large interfaces (isSmallInterface false) shift the chat panel 70 px right.
				int padding = 0;
				if (!Main.getSettings().isSmallInterface())
					padding = 70;
				// The online panel's right edge sits on the camera centre line, 10 px below the
				// title.
				onlinePanel.setPosition(this.camera.position.x - onlinePanel.getWidth(), this.titleLabel.getY() - onlinePanel.getHeight() - 10);
				serverPanel.setPosition(this.camera.position.x - pvpTopPanel.getWidth(), this.onlinePanel.getY() - onlinePanel.getHeight() - 10);
				// Small interface: 465 px tall with its bottom at viewportHeight - 634. The large
				// case below is 405 px with its bottom at viewportHeight - 574, so the top edge
				// stays at viewportHeight - 169 and only the bottom moves up 60 px. updateLayout
				// follows each resize.
				listPanel.setPosition(this.camera.viewportWidth - listPanel.getWidth() - 80 + padding, this.camera.viewportHeight - 634);
				listPanel.setHeight(465);
				listPanel.updateLayout();
				if (!Main.getSettings().isSmallInterface()) {
					listPanel.setPosition(this.camera.viewportWidth - listPanel.getWidth() - 80 + padding, this.camera.viewportHeight - 574);
					listPanel.setHeight(405);
					listPanel.updateLayout();
				}
				// Small interface: two 400x100 buttons with 32 pt text whose bottom centres sit
				// 230 px either side of centre, spanning -430..-30 and 30..430 with a 60 px gap.
				findStakeButton.setWidth(400);
				findMatchButton.setWidth(400);
				findMatchButton.setPosition(this.camera.position.x - 230, 0, Align.bottom);
				findStakeButton.setPosition(this.camera.position.x + 230, 0, Align.bottom);
				findStakeButton.setFontSize(32.0f);
				findMatchButton.setFontSize(32.0f);
				findStakeButton.setHeight(100);
				findMatchButton.setHeight(100);
				// Large interface: 280 px buttons with 22 pt text, both right of centre at +130
				// and +430 and 10 px up; centred 300 px apart, they leave a 20 px gap.
				if (!Main.getSettings().isSmallInterface()) {
					findStakeButton.setWidth(280);
					findMatchButton.setWidth(280);
					findStakeButton.setFontSize(22.0f);
					findMatchButton.setFontSize(22.0f);
					findMatchButton.setPosition(this.camera.position.x + 130, 10, Align.bottom);
					findStakeButton.setPosition(this.camera.position.x + 430, 10, Align.bottom);
				}
			} else {
				// Portrait stacks the panels in a centred column; with equal heights the server
				// panel overlaps the online panel's bottom by 20 px, and the chat panel's top is
				// 20 px above the server panel's bottom.
				onlinePanel.setPosition(this.camera.position.x - onlinePanel.getWidth() / 2, this.titleLabel.getY() - onlinePanel.getHeight() - 60);
				serverPanel.setPosition(this.camera.position.x - serverPanel.getWidth() / 2, this.onlinePanel.getY() - onlinePanel.getHeight() + 20);
				listPanel.setSize(600, 400);
				listPanel.setPosition(this.camera.position.x - listPanel.getWidth() / 2, this.serverPanel.getY() - listPanel.getHeight() + 20);
				listPanel.updateLayout();
				// Portrait buttons are 280x50 with 24 pt text. With the 600 px chat panel their
				// left edges sit 10 and 310 px into its span, covering 10..290 and 310..590 with a
				// 20 px gap.
				findStakeButton.setWidth(280);
				findMatchButton.setWidth(280);
				findMatchButton.setPosition(this.camera.position.x - listPanel.getWidth() / 2+10, 0);
				findStakeButton.setPosition(this.camera.position.x - listPanel.getWidth() / 2+310, 0);
				findStakeButton.setFontSize(24.0f);
				findMatchButton.setFontSize(24.0f);
				findStakeButton.setHeight(50);
				findMatchButton.setHeight(50);
			}
		Main.getWorld().resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Main.getGame().bringAllToFront();
		// Actors added later draw on top; the final listPanel.toFront changes that for the chat
		// panel.
		stage.addActor(titleLabel);
		stage.addActor(backButton);
		stage.addActor(settingsButton);
		stage.addActor(onlinePanel);
		stage.addActor(serverPanel);
		stage.addActor(listPanel);
		stage.addActor(findMatchButton);
		stage.addActor(findStakeButton);
		stage.addActor(pointsGreenIcon);
		stage.addActor(pointsBlueIcon);
		stage.addActor(pointsLabel);
		stage.addActor(coinIcon);
		// Player, score and chat rebuilds are posted through runOnMainThread, while
		// updatePvpBalance runs right away; chat uses reset true so its scroll snaps instead of
		// animating.
		updatePlayers();
		updateScores();
		updateChat(true);
		updatePvpBalance();
		// Moves the chat panel to the end of the stage's children, so it draws over, and is
		// hit-tested before, the balance row and buttons added after it.
		listPanel.toFront();
	}

	/**
	 * Each update method posts a rebuild task bound to this screen to ThreadUtil.runOnMainThread
	 * rather than changing widgets here. For chat, reset true makes the scroll jump and false lets
	 * it animate.
	 */
	public final void updateChat(boolean reset) {
		ThreadUtil.runOnMainThread(new UpdateNewsTask(this, reset));
	}

	public final void updateScores() {
		ThreadUtil.runOnMainThread(new RankTableRefresh(this));
	}

	public final void updateFriends() {
		ThreadUtil.runOnMainThread(new OpponentListRefresh(this));
	}

	public final void updatePlayers() {
		ThreadUtil.runOnMainThread(new MatchListBuilder(this));
	}

	@Override
	public final void render(float delta) {
		try{
			super.render(delta);
		} catch (Exception e){}
	}

	@Override
	public final void dispose(){
		// Takes the stage out of the overlay's input processors, the counterpart of registerStage
		// in show.
		Main.getOverlay().removeInputProcessor(stage);
		listener = null;
	}
	
	/**
	 * True enables both search buttons; false disables both, as show does when the lobby is not
	 * open.
	 */
	public final void setLoggedIn(boolean enabled){
		findMatchButton.setDisabled(!enabled);
		findStakeButton.setDisabled(!enabled);
	}
	
	public final void onRequestDeclined() {
		listener = null;
	}

	/**
	 * Rebuilds the player and friend lists after the own search or request changed.
	 */
	public final void refresh() {
		updatePlayers();
		updateFriends();
	}

	public final void setListener(PlayerSummary listener) {
		this.listener = listener;
	}

	/**
	 * Going back returns to the mode menu and sends "39" to the PvP client.
	 */
	@Override
	protected final void buildContent() {
		Main.getScreens().showProfile(false);
		Main.getServiceHub().getLobby().send("39");
	}

	/**
	 * Reads the PvP balance from the lobby, writes it into the points label and lays out coin,
	 * label and the two icons as one left-to-right row. It runs at the end of show and can be
	 * called again so the icons follow a new label width.
	 */
	public final void updatePvpBalance(){
		int points;
		points = Main.getServiceHub().getLobby().getPvpBalance();
		Main.getProfile().getDonatedPoints();

		// In landscape the label starts 10 px right of the coin, and the green icon 10 px past the
		// label's text. Example: list 500, viewport 1920, padding 70, coin 50 and text 60 give
		// coin 1430, label 1490, green 1560, and blue at 1560 plus the green width plus 10.
		if (Main.getWorld().isLandscape()) {
			int padding = 0;
			if (!Main.getSettings().isSmallInterface())
				padding = 70;
			coinIcon.setPosition(camera.viewportWidth - listPanel.getWidth() - 60 + padding, camera.viewportHeight - pointsGreenIcon.getHeight() - 120);
			pointsLabel.setContent(String.valueOf(points));
			// The label is its text width plus 20 px; landscape places the icons from
			// measureWidth, portrait from this padded width.
			pointsLabel.setWidth(pointsLabel.measureWidth() + 20);
			pointsLabel.setPosition(camera.viewportWidth - listPanel.getWidth() - 50 + coinIcon.getWidth() + padding, camera.viewportHeight - pointsGreenIcon.getHeight() - 110);
			pointsGreenIcon.setPosition(camera.viewportWidth - listPanel.getWidth() - 40 + coinIcon.getWidth() + pointsLabel.measureWidth() + padding, camera.viewportHeight - pointsGreenIcon.getHeight() - 120);
			pointsBlueIcon.setPosition(camera.viewportWidth - listPanel.getWidth() - 40 + coinIcon.getWidth() + pointsLabel.measureWidth() + pointsGreenIcon.getWidth() + 10 + padding, camera.viewportHeight - pointsGreenIcon.getHeight() - 120);
		} else {
			Main.getSettings().isSmallInterface();
			// The portrait row starts 10 px inside the chat panel's left edge and sits 10 px
			// higher than in landscape; the green icon starts exactly at the label's right edge.
			coinIcon.setPosition(camera.position.x - listPanel.getWidth() / 2 + 10, camera.viewportHeight - pointsGreenIcon.getHeight() - 110);
			pointsLabel.setContent(String.valueOf(points));
			pointsLabel.setWidth(pointsLabel.measureWidth() + 20);
			pointsLabel.setPosition(camera.position.x - listPanel.getWidth() / 2 + 10 + coinIcon.getWidth() + 0 , camera.viewportHeight - pointsGreenIcon.getHeight() - 100);
			pointsGreenIcon.setPosition(camera.position.x - listPanel.getWidth() / 2 + 10 + coinIcon.getWidth() + pointsLabel.getWidth() + 0, camera.viewportHeight - pointsGreenIcon.getHeight() - 110);
			pointsBlueIcon.setPosition(camera.position.x - listPanel.getWidth() / 2 + 10 + coinIcon.getWidth() + pointsLabel.getWidth() + pointsGreenIcon.getWidth() + 10 + 0, camera.viewportHeight - pointsGreenIcon.getHeight() - 110);

		}
	}

}
