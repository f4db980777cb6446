/*
 * Menu screen offering five rating choices as stacked buttons, each wired to a Runnable press
 * action, plus back and settings controls and an online-status footer. show builds every actor on
 * the stage that BaseScreen.show prepares. A static scroll offset survives between instances: show
 * restores it and render records it every frame. The back action calls buildContent, which
 * restarts the screen manager.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class RatingScreen extends BaseScreen
{

	/**
	 * Static, so the offset is shared by every RatingScreen and outlives each instance until a
	 * constructor resets it.
	 */
	private static float scrollPosition;
	private IconButton settingsButton;
	private IconButton modeIcon;
	private TextLabel backButton;
	private TextLabel titleLabel;
	private WrappedLabel footerLabel;
	private ScrollPane scrollPane;
	private Table rankingTable;

	/**
	 * Passing true forgets the saved offset so the next show starts at the top; false keeps the
	 * previous position.
	 */
	public RatingScreen(boolean resetScroll)
	{
		if (resetScroll)
		{
			scrollPosition = 0f;
		}
	}

	@Override
	public final void show()
	{
		super.show();
		// Places the back button 15 px from the left edge and 20 px below the top, measured by the
		// texture's own height.
		backButton = new TextLabel("<", FontStyle.MENU, 60, Color.WHITE, GameTexture.BACK_BUTTON.getRegion(), 15, camera.viewportHeight - GameTexture.BACK_BUTTON.getRegion().getRegionHeight() - 20);
		titleLabel = new TextLabel(Strings.CHOOSE_RATING.get(), FontStyle.MENU, 40, Palette.TONE_02, GameTexture.GLOW.getRegion(), 0, camera.viewportHeight - 100);
		titleLabel.setShadow(false);
		titleLabel.setSize(camera.viewportWidth, 100);
		// The light theme takes precedence: a custom console colour is used only when the light
		// theme is off.
		if (Main.getSettings().isLightTheme())
		{
			titleLabel.setColor(Color.BLACK);
		}
		else if (Main.getSettings().isCustomConsoleColor())
		{
			titleLabel.setColor(Main.getWorld().getConsoleColor());
		}
		settingsButton = new IconButton(GameTexture.SETTINGS.getRegion());
		settingsButton.setSize(65, 65);
		settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10, camera.viewportHeight - settingsButton.getHeight() - 20);
		// The label starts at the camera's centre x and sits at y -4; the next lines keep it to
		// one line and move it left by its measured width, so its right edge ends at the centre.
		footerLabel = new WrappedLabel(Main.getServiceHub().getOnlineText(), FontStyle.MENU, 28, Palette.TONE_04, camera.position.x, -4);
		footerLabel.setMaxLines(1);
		footerLabel.setX(camera.position.x - footerLabel.measureWidth());
		backButton.setPressAction(new BackTask(this));
		settingsButton.setPressAction(new SettingsTask(this));
		// Buttons are centred horizontally by subtracting half the float region width, and they
		// step down 100 px from a top band of 100. Achievements is at 200 px below the top,
		// account levels at 300, top donators at 400, battle rating at 500 and records at 600.
		TextLabel achievementsButton = new TextLabel(Strings.ACHIEVEMENTS_GLOBAL_TOP.get(), FontStyle.MENU, 32, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion(), camera.position.x - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2.0f, camera.viewportHeight - 100 - 100);
		TextLabel accountLevelsButton = new TextLabel(Strings.ACCOUNT_LEVELS_TOP.get(), FontStyle.MENU, 32, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion(), camera.position.x - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2.0f, camera.viewportHeight - 100 - 200);
		TextLabel topDonatorsButton = new TextLabel(Strings.TOP_DONATORS.get(), FontStyle.MENU, 32, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion(), camera.position.x - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2.0f, camera.viewportHeight - 100 - 300);
		TextLabel recordsButton = new TextLabel(Strings.RECORDS.get(), FontStyle.MENU, 32, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion(), camera.position.x - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2.0f, camera.viewportHeight - 100 - 500);
		TextLabel battleRatingButton = new TextLabel(Strings.BATTLE_RATING.get(), FontStyle.MENU, 32, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion(), camera.position.x - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2.0f, camera.viewportHeight - 100 - 400);
		IconButton battleRatingIcon = new IconButton(GameTexture.BATTLE_RATING.getRegion());
		battleRatingIcon.setSize(64, 64);
		// The icon sits 60 px left of the battle rating button and 20 px above its bottom edge.
		battleRatingIcon.setPosition(battleRatingButton.getX() - 60, battleRatingButton.getY() + 20);
		modeIcon = new IconButton(GameTexture.MODE_NEW.getRegion());
		modeIcon.setSize(64, 64);
		// Overlaps the achievements button's right end, 40 px in from its right edge and 45 px
		// above its bottom.
		modeIcon.setPosition(achievementsButton.getX() + achievementsButton.getWidth() - 40, achievementsButton.getY() + 45);
		modeIcon.toFront();
		modeIcon.setVisible(true);
		// Actors added later draw over earlier ones, so the title, back, settings and footer draw
		// above the buttons and icons.
		stage.addActor(achievementsButton);
		stage.addActor(accountLevelsButton);
		stage.addActor(topDonatorsButton);
		stage.addActor(recordsButton);
		stage.addActor(battleRatingButton);
		stage.addActor(battleRatingIcon);
		stage.addActor(modeIcon);
		stage.addActor(titleLabel);
		stage.addActor(backButton);
		stage.addActor(settingsButton);
		stage.addActor(footerLabel);
		achievementsButton.setPressAction(new AchievementsTask(this));
		accountLevelsButton.setPressAction(new AccountLevelsTask(this));
		topDonatorsButton.setPressAction(new TopDonatorsTask(this));
		recordsButton.setPressAction(new OpenGlobalStatsTask(this));
		battleRatingButton.setPressAction(new BattleRatingTask(this));
		rankingTable = new Table();
		rankingTable.top();
		// The empty table is wrapped in a scroll pane that only scrolls vertically, spanning from
		// y 30 to 270 px below the top.
		scrollPane = new ScrollPane(rankingTable);
		scrollPane.setBounds(0, 30, camera.viewportWidth, camera.viewportHeight - 300);
		scrollPane.setScrollingDisabled(true, false);
		// Layout must run before setScrollY so the pane knows its content size and maximum scroll
		// when the saved value is applied.
		scrollPane.layout();
		scrollPane.setScrollY(scrollPosition);
		// Jumps the visual scroll straight to the restored value instead of animating towards it.
		scrollPane.updateVisualScroll();

	}

	@Override
	public final void render(float delta)
	{
		super.render(delta);
		// Only non-zero offsets are saved. After scrolling back to exactly 0, the stored value
		// keeps the last non-zero position, so a later show reopens there.
		if (scrollPane.getScrollY() != 0)
		{
			scrollPosition = scrollPane.getScrollY();
		}
	}

	@Override
	protected final void buildContent()
	{
		// Called by BackTask; restarts the screen manager instead of rebuilding this screen in
		// place.
		Main.getScreens().restart();
	}

}
