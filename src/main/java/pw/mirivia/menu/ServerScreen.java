/*
 * Screen that lists selectable servers as buttons in a vertically scrolling table, with back,
 * settings and online-footer controls around it. show reads the mode names from the media store
 * and splits each into an address and a display name. Each button gets a ShowMessageTask carrying
 * both parts. As in the rating screen, a static scroll offset is restored in show and recorded in
 * render, and the constructor can reset it. buildContent opens the settings screen.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class ServerScreen extends BaseScreen
{

	/**
	 * Static, so the offset is shared by all instances; a constructor given true resets it to 0.
	 */
	private static float scrollPosition;
	private IconButton settingsButton;
	private TextLabel backButton;
	private TextLabel titleLabel;
	private WrappedLabel footerLabel;
	private ScrollPane scrollPane;
	private Table serverTable;

	public ServerScreen(boolean resetScroll)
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
		backButton = new TextLabel("<", FontStyle.MENU, 60, Color.WHITE, GameTexture.BACK_BUTTON.getRegion(), 15, camera.viewportHeight - GameTexture.BACK_BUTTON.getRegion().getRegionHeight() - 20);
		titleLabel = new TextLabel(Strings.CHOOSE_SERVER.get(), FontStyle.MENU, 40, Palette.TONE_02, GameTexture.GLOW.getRegion(), 0, camera.viewportHeight - 100);
		titleLabel.setShadow(false);
		titleLabel.setSize(camera.viewportWidth, 100);
		// The light theme wins over a custom console colour; the console colour applies only when
		// the light theme is off.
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
		// Starts at the camera centre x and is then shifted left by its measured single-line
		// width, so its right edge lands on the centre.
		footerLabel = new WrappedLabel(Main.getServiceHub().getOnlineText(), FontStyle.MENU, 28, Palette.TONE_04, camera.position.x, -4);
		footerLabel.setMaxLines(1);
		footerLabel.setX(camera.position.x - footerLabel.measureWidth());
		backButton.setPressAction(new LeaveScreenTask(this));
		settingsButton.setPressAction(new MenuTask(this));
		stage.addActor(titleLabel);
		stage.addActor(backButton);
		stage.addActor(settingsButton);
		stage.addActor(footerLabel);
		serverTable = new Table();
		serverTable.top();
		Array<String> serverList = Main.getMediaStore().getModeNames();
		for (int i = 0; i < serverList.size; i++)
		{
			// Each entry has the form "address/name"
			String[] inputString = serverList.get(i).split("/");
			// Only the first two parts are used. "a/b/c" gives address "a" and name "b", while an
			// entry without "/" has no index 1 and throws ArrayIndexOutOfBoundsException.
			String serverAddress = inputString[0];
			String serverName = inputString[1];
			// The int region width is halved with integer division, so a 301 px region gives an x
			// offset of 150.
			TextLabel serverButton = new TextLabel(serverName, FontStyle.MENU, 32, Color.WHITE, GameTexture.BLUE_BUTTON.getRegion(), camera.position.x - GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2, camera.viewportHeight - (i + 1) * 100);
			// The press action receives both the address and the display name of this entry.
			serverButton.setPressAction(new ShowMessageTask(this, serverAddress, serverName));
			serverTable.add(serverButton);
			serverTable.row();
		}
		scrollPane = new ScrollPane(serverTable);
		// The pane fills the width and runs from y 40 up to 90 px below the top of the viewport.
		scrollPane.setBounds(0, 40, camera.viewportWidth, camera.viewportHeight - 130);
		scrollPane.setScrollingDisabled(true, false);
		// Layout comes before setScrollY so the restored offset is measured against the real
		// content height.
		scrollPane.layout();
		scrollPane.setScrollY(scrollPosition);
		scrollPane.updateVisualScroll();
		stage.addActor(scrollPane);
		// Giving the pane scroll focus lets the mouse wheel scroll the list without first hovering
		// over it.
		stage.setScrollFocus(scrollPane);
	}

	@Override
	public final void render(float delta)
	{
		super.render(delta);
		// Zero is never saved, so returning to the very top leaves the last non-zero offset stored
		// for the next show.
		if (scrollPane.getScrollY() != 0)
		{
			scrollPosition = scrollPane.getScrollY();
		}
	}

	@Override
	protected final void buildContent()
	{
		// Asks the screen manager to show the settings screen.
		Main.getScreens().showSettings();
	}

}
