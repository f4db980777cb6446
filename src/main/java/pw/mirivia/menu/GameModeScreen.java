/*
 * Builds the game-mode menu on a scene2d stage: show() creates the header and tab buttons and a
 * vertical scroll pane, then fills the pane's table through a Runnable builder picked by the
 * settings' mode-list view and handed to ThreadUtil.runOnMainThread. ModeListBuilder and
 * OnlineListBuilder write into table and finish with an action that sets scrollPane from the
 * static savedScrollY. render() lays the tabs out again each frame, rebuilds a dirty list view,
 * saves the scroll offset and sets the star button by whether a quest key exists.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class GameModeScreen extends BaseScreen {
    private IconButton settingsButton;

    private TextLabel backTextButton;
    private TextLabel titleButton;
    private TextLabel challengesButton;

	TextLabel modesButton, listButton;
	/**
	 * This icon acts as the favourites tab: show() hides it when the profile has no tags, disables
	 * it when view 3 opens, and its press runs PlayModeTask.
	 */
	IconButton backButton;
    ScrollPane scrollPane;
	private IconButton starButton;

	private WrappedLabel infoLabel;
	/**
	 * 0 without profile tags and 35 with them; show() assigns it only after first placing the tab
	 * buttons, so render() is where a new value moves them.
	 */
	private int buttonOffset = 0;

	Array modes;
	Table table;
	/**
	 * Static, so the offset carries over to the next GameModeScreen; the constructor zeroes it
	 * only when resetScroll is true, render() saves it and show() plus the scroll actions restore
	 * it.
	 */
	static float savedScrollY;

	/**
	 * May stay null; render() shows it while a quest key is set and hides it when the key is
	 * empty.
	 */
	public IconButton favouriteMark;

	public GameModeScreen(boolean resetScroll) {
		modes = Main.getDataStore().getGameModes();

		Main.getSettings().resetChallenge();

		if(resetScroll) savedScrollY = 0;
	}

    @Override
    public void show() {
        super.show();

		backTextButton = new TextLabel("<",FontStyle.MENU, 60, Color.WHITE,
				GameTexture.BACK_BUTTON.getRegion(), 15, camera.viewportHeight - GameTexture.BACK_BUTTON.getRegion().getRegionHeight() - 20);
		titleButton = new TextLabel(Strings.CHOOSE_GAME_MODE.get(), FontStyle.MENU, 40, Palette.TONE_02, GameTexture.GLOW.getRegion(), 0, camera.viewportHeight - 100);

		titleButton.setShadow(false);
		titleButton.setSize(camera.viewportWidth,100);

		if(Main.getSettings().isLightTheme()) titleButton.setColor(Color.BLACK);
		else if(Main.getSettings().isCustomConsoleColor()) titleButton.setColor(Main.getWorld().getConsoleColor());

		settingsButton = new IconButton(GameTexture.SETTINGS.getRegion());
		settingsButton.setSize(65,65);
		settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10f,camera.viewportHeight - settingsButton.getHeight() - 20);

        infoLabel = new WrappedLabel(Main.getServiceHub().getOnlineText(), FontStyle.MENU, 28, Palette.TONE_04, camera.position.x, -4);
        infoLabel.setMaxLines(1);
        // Shifts the label left of the camera's centre by its measured text width, so a longer
        // text starts further left.
        infoLabel.setX(camera.position.x - infoLabel.measureWidth());

		backTextButton.setPressAction(new BackAction(this));
		settingsButton.setPressAction(new OpenMainTask(this));
        challengesButton = new TextLabel(Strings.CHALLENGES.get(), FontStyle.MENU, 32, Color.WHITE, GameTexture.GREEN_BUTTON.getRegion());
        challengesButton.setSize(450, 60);
        challengesButton.setPosition(camera.viewportWidth / 2f - 45, camera.viewportHeight - 110, Align.top);

        // The two checks pick OpenSessionTask for logged-in profiles and ResetTask for the rest.
        if(Main.getProfile().isLoggedIn())
			challengesButton.setPressAction(new OpenSessionTask(this));

		if(!Main.getProfile().isLoggedIn())
			challengesButton.setPressAction(new ResetTask(this));

		IconButton donateIcon = new IconButton(GameTexture.DONATE_COIN2.getRegion(), challengesButton.getX() - 10, challengesButton.getY() - 5);
        donateIcon.toFront();
		donateIcon.setSize(65,65);
		donateIcon.setPressAction(new ChallengeDialogTask(this));

		starButton = new IconButton(GameTexture.DQ_FRONT_STAR64.getRegion(), challengesButton.getRight(), challengesButton.getY());

		modesButton = new TextLabel(Strings.MODES.get(), FontStyle.MENU, 26, Color.WHITE, GameTexture.RED_BUTTON.getRegion());
		modesButton.setShadow(false);
		modesButton.setSize(240,60);
		// With Align.top, x is the button's horizontal centre; at viewportWidth 1280 and offset 0
		// that is 640 + 120 + 25 = 785, so the 240 px button spans 665 to 905.
		modesButton.setPosition(camera.viewportWidth / 2f + (modesButton.getWidth() / 2f) + 25 - buttonOffset,camera.viewportHeight - 180, Align.top);
		modesButton.setPressAction(new SelectLobbyTask(this));

		listButton = new TextLabel(Strings.LIST.get(), FontStyle.MENU, 26, Color.WHITE, GameTexture.RED_BUTTON.getRegion());
		listButton.setShadow(false);
		listButton.setSize(240,60);
		listButton.setPosition(camera.viewportWidth / 2f - (listButton.getWidth() / 2f) - 25  - buttonOffset,camera.viewportHeight - 180, Align.top);
		listButton.addPressAction(new ConnectTask(this), Main.getDataStore().isLoading());

		backButton = new IconButton(GameTexture.BACK_BUTTON.getRegion());
		backButton.setSize(60,60);
		backButton.setPosition(modesButton.getX() + modesButton.getWidth() + 10, modesButton.getY());

		Actor favouriteIcon = new IconButton(GameTexture.DONATE_FAVOURITE_SKIN.getRegion());
		favouriteIcon.setPosition(10, 10);
		favouriteIcon.setSize(40,40);
		backButton.addActor(favouriteIcon);

		backButton.addPressAction(new PlayModeTask(this), Main.getDataStore().isLoading());

		stage.addActor(titleButton);
		stage.addActor(backTextButton);
		stage.addActor(settingsButton);

		stage.addActor(modesButton);
		stage.addActor(listButton);
        stage.addActor(infoLabel);
        stage.addActor(challengesButton);
        stage.addActor(donateIcon);
        stage.addActor(starButton);
		stage.addActor(backButton);

        // With tags, the offset of 35 shifts the tab buttons left to leave room for the favourites
        // icon placed beside the modes button.
        if (Main.getProfile().getTagCount() == 0) {
            backButton.setVisible(false);
            buttonOffset = 0;
        } else {
            backButton.setVisible(true);
            buttonOffset = 35;
        }

        table = new Table();
		table.top();

		// list view: 1 = list, 2 = modes, 3 = favourites
		if (Main.getSettings().getModeListView() == 1) {
			showList(false);
			listButton.setDisabled(true);
		}

		if (Main.getSettings().getModeListView() == 2)  {
			showHistory(false);
			modesButton.setDisabled(true);
		}

		if (Main.getSettings().getModeListView() == 3)  {
			// View 3 with no tags falls back to the list view, disables its tab and calls
			// setMenuTab(1).
			if(Main.getProfile().getTagCount() > 0) {
				showFavourites(false);
				backButton.setDisabled(true);
			} else {
				showList(false);
				listButton.setDisabled(true);
				Main.getSettings().setMenuTab(1);
			}

		}

		scrollPane = new ScrollPane(table);
		scrollPane.setBounds(0,30,camera.viewportWidth, camera.viewportHeight - 300);
		scrollPane.setScrollingDisabled(true, false);
		// layout() first gives the pane its scroll limits, so setScrollY is not clamped against an
		// unmeasured table, and updateVisualScroll jumps there without animating.
		scrollPane.layout();
		scrollPane.setScrollY(savedScrollY);
		scrollPane.updateVisualScroll();
		stage.addActor(scrollPane);

		stage.setScrollFocus(scrollPane);
	}

	final void showHistory(boolean resetScroll) {
		ThreadUtil.runOnMainThread(new RefreshListTask(this, resetScroll));
	}

	final void showFavourites(boolean resetScroll) {
		ThreadUtil.runOnMainThread(new ModeListBuilder(this, resetScroll));
	}

	final void showList(boolean resetScroll)
	{
		ThreadUtil.runOnMainThread(new OnlineListBuilder(this, resetScroll));
	}

	@Override
	public void render (float delta)
	{
		super.render(delta);

		// Only the list view honours the dirty flag; it is cleared right after the rebuild is
		// handed off, so one flag causes one rebuild.
		if (Main.getSettings().getModeListView() == 1 && Main.getSettings().isModeListDirty()) {
			showList(false);
			Main.getSettings().setModeListDirty(false);
		}

		// Modes subtracts twice the offset and list once: at width 1280 and offset 35 the modes
		// centre is 640 + 120 + 25 - 70 = 715 (595 to 835), the list centre 460 (340 to 580), and
		// the favourites icon starts at 595 + 240 + 10 = 845.
		modesButton.setPosition(camera.viewportWidth / 2f + (modesButton.getWidth() / 2f) + 25 - (buttonOffset * 2), camera.viewportHeight - 180, Align.top);
		listButton.setPosition(camera.viewportWidth / 2f - (listButton.getWidth() / 2f) - 25 - buttonOffset, camera.viewportHeight - 180, Align.top);
		backButton.setPosition(modesButton.getX() + modesButton.getWidth() + 10, modesButton.getY());

		// An offset of exactly 0 is not stored, so after scrolling back to the top the last
		// non-zero offset stays saved.
		if (scrollPane.getScrollY() != 0)
			savedScrollY = scrollPane.getScrollY();

		// The start state is set every frame, then replaced below when the quest key is empty, so
		// the star follows the key.
		starButton.setPressAction(new StartFavouriteAction(this));
		starButton.setRegion(GameTexture.DQ_FRONT_STAR64.getRegion());
		if(favouriteMark != null) {
			favouriteMark.setVisible(true);
		}

		if(Main.getDataStore().getQuestModeKey().length() == 0) {
			if(favouriteMark != null) favouriteMark.setVisible(false);
			starButton.setRegion(GameTexture.DQ_FRONT_STAR64BW.getRegion());
			starButton.setPressAction(new ShowEndedDialogAction(this));
		}
	}

	@Override
	protected void buildContent() {
		Main.getScreens().restart();
	}

}
