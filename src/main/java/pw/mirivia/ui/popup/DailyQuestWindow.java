/*
 * Builds the status popup for a running Daily Quest. It uses the same glow, header, frame, icon
 * and reward layout as the availability popup, but the frame is taller. The extra space holds a
 * time-limit caption, a live countdown and two hints keyed by star markers. toFront clears and
 * rebuilds everything from the world camera. act then rewrites the countdown each frame from the
 * game HUD and shows the "over" text once the HUD reports zero. Clicking the glow calls the game's
 * hideChart.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.chat.GameHud;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

/**
 * Daily Quest status window.
 */
public final class DailyQuestWindow extends Group {

	/**
	 * Assigned once in the constructor; every rebuild reads its current position and viewport to
	 * place the header, frame and glow.
	 */
	private OrthographicCamera camera;

	private TextLabel headerBanner;
	private IconButton windowFrame;
	private IconButton windowBackdrop;
	private IconButton glow;
	private Table contentTable;

	private WrappedLabel reward1Label;
	private WrappedLabel reward2Label;
	private WrappedLabel reward3Label;

	private WrappedLabel timeLimitLabel;
	private WrappedLabel timerLabel;

	private WrappedLabel hint1Label;
	private WrappedLabel hint2Label;

	private IconButton rankTop1Image;
	private IconButton rankTop10Image;
	private IconButton expImage;

	private int offsetTop;
	private int offsetBottom;
	private int offsetLeft;
	private int offsetRight;
	private int columnGap;
	private int rowGap;
	private int iconGap;

	private float spacing = 21f;


	/**
	 * Default constructor.
	 */
	public DailyQuestWindow () {
		// Must be set before toFront, which reads it immediately.
		this.camera = Main.getWorld().getCamera();
		toFront();
	}


	/**
	 * Rebuilds the whole window content.
	 */
	@Override
	public void toFront () {
		super.toFront();
		// Drops the widgets from any earlier build so that repeated calls don't duplicate actors
		// or listeners.
		clear();

		// The title names the daily quest's server, whose row in the server list opens this window.
		String headerTitle = Strings.DQ_SHORT.get() + " @ "
				+ Main.getDataStore().findServer(Main.getDataStore().getQuestModeKey()).getName();

		// Centred on camera x using half the WINDOW1 width, 230 above the camera centre.
		this.headerBanner = new TextLabel(headerTitle, FontStyle.MENU, 40f,
				Color.WHITE, GameTexture.WINDOW1.getRegion(),
				camera.position.x
						- GameTexture.WINDOW1.getRegion().getRegionWidth() / 2,
				camera.position.y + 230f);

		// The frame's y is the header y minus 460 and its height is 460, so its top edge meets the
		// header's y.
		this.windowFrame = new IconButton(GameTexture.WINDOW2.getRegion(),
				camera.position.x
						- GameTexture.WINDOW2.getRegion().getRegionWidth() / 2,
				headerBanner.getY() - 460f);
		this.windowFrame.setHeight(460f);

		this.windowBackdrop = new IconButton(GameTexture.WINDOW3.getRegion(),
				0, -GameTexture.WINDOW3.getRegion().getRegionHeight());

		// Origin -100,-100 with size viewport + 200 makes the black glow overhang every edge by
		// 100.
		this.glow = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
		this.glow.setSize((float) camera.viewportWidth + 200f,
				(float) camera.viewportHeight + 200f);
		this.glow.setColor(Color.BLACK);

		this.rankTop1Image = new IconButton(GameTexture.DQ_TOP1.getRegion(), 0,
				0);
		this.rankTop10Image = new IconButton(GameTexture.DQ_TOP10.getRegion(),
				0, 0);
		this.expImage = new IconButton(GameTexture.DQ_EXP.getRegion(), 0, 0);
		this.rankTop1Image.setSize(180f, 180f);
		this.rankTop10Image.setSize(180f, 180f);
		this.expImage.setSize(180f, 180f);

		// The icons sit at x 23, 213 and 403 with 10 gaps; y = 460 - 187 = 273, placing their tops
		// 7 below the frame top.
		this.rankTop1Image.setPosition(23f, this.windowFrame.getHeight() - 187f);
		this.rankTop10Image.setPosition(213f,
				this.windowFrame.getHeight() - 187f);
		this.expImage.setPosition(403f,
				this.windowFrame.getHeight() - 187f);

		// Enables colour tags on the shared GAME font data so the "[RED]" star markers render in
		// red.
		FontStyle.GAME.getFont().getData().markupEnabled = true;
		String rewardStarsMarkup = "[RED] *";
		this.reward1Label = new WrappedLabel(Strings.DQ_1.get() + rewardStarsMarkup,
				FontStyle.GAME, 20f, Color.BLACK);
		this.reward1Label.setShadowEnabled(false);
		this.reward1Label.setMaxLines(1);
		this.reward1Label.setWidth(170f);

		rewardStarsMarkup = "[RED] **";
		this.reward2Label = new WrappedLabel(Strings.DQ_2.get() + rewardStarsMarkup,
				FontStyle.GAME, 20f, Color.BLACK);
		this.reward2Label.setShadowEnabled(false);
		this.reward2Label.setMaxLines(1);
		this.reward2Label.setWidth(170f);

		FontStyle.GAME.getFont().getData().markupEnabled = false;
		this.reward3Label = new WrappedLabel(Strings.DQ_3.get(), FontStyle.GAME,
				20f, Color.BLACK);
		this.reward3Label.setShadowEnabled(false);
		this.reward3Label.setMaxLines(1);
		this.reward3Label.setWidth(170f);

		// The HUD can be null; the timer then starts as an empty string, and act fills it in once
		// a HUD exists.
		GameHud hud = Main.getScreens().getHud();
		String timeString = "";
		if (hud != null) {
			timeString = hud.formatTime(false);
		}
		// Kept to one line, 30 narrower than the frame.
		this.timerLabel = new WrappedLabel(timeString, FontStyle.MENU, 50f,
				Color.GOLDENROD);
		this.timerLabel.setWidth(this.windowFrame.getWidth() - 30f);
		this.timerLabel.setMaxLines(1);

		this.timeLimitLabel = new WrappedLabel(Strings.DQ_XTIME.get(),
				FontStyle.MENU, 50f, Color.RED);
		this.timeLimitLabel.setWidth(this.windowFrame.getWidth() - 30f);
		this.timeLimitLabel.setMaxLines(1);

		// Hint
		FontStyle.GAME.getFont().getData().markupEnabled = true;
		// The "*" and "**" prefixes match the stars appended to the first two reward labels, tying
		// each hint to its reward.
		this.hint1Label = new WrappedLabel("[RED]* [BLACK]"
				+ Strings.DQ_HINT1.get(), FontStyle.GAME, 18f, Color.BLACK);
		this.hint1Label.setMaxLines(8);
		this.hint1Label.setX(23f);
		this.hint1Label.setWidth(this.windowFrame.getWidth() - 50f);

		this.hint2Label = new WrappedLabel("[RED]** [BLACK]"
				+ Strings.DQ_HINT2.get(), FontStyle.GAME, 18f, Color.BLACK);
		this.hint2Label.setMaxLines(8);
		this.hint2Label.setX(23f);
		this.hint2Label.setWidth(this.windowFrame.getWidth() - 50f);
		FontStyle.GAME.getFont().getData().markupEnabled = true;

		// Actual content definitions
		this.contentTable = new Table();
		this.contentTable.top();
		this.contentTable.left();
		// The table is 460 - 210 = 250 tall, which leaves room below the icon row for the caption,
		// timer and hints.
		this.contentTable.setSize(this.windowFrame.getWidth(),
				this.windowFrame.getHeight() - 210f);
		// Row order is three rewards in a 135-tall row, then the time-limit caption, the timer,
		// hint 1 and hint 2, each spanning the three columns.
		this.contentTable.row().height(135f);
		this.contentTable.padLeft(23f);
		this.contentTable.add(this.reward1Label).padRight(23f)
				.align(Align.top);
		this.contentTable.add(this.reward2Label).padRight(3f)
				.align(Align.top);
		this.contentTable.add(this.reward3Label).align(Align.top);
		this.contentTable.row().colspan(3).padTop(15f);
		this.contentTable.add(this.timeLimitLabel).align(Align.center);
		this.contentTable.row().colspan(3).padTop(15f);
		this.contentTable.add(this.timerLabel).align(Align.center);
		// The hint rows reset the left padding to 0 and align left; hint 2 gets 10 extra above.
		this.contentTable.row().padLeft(0f).colspan(3)
				.align(Align.left);
		this.contentTable.add(this.hint1Label);
		this.contentTable.row().padLeft(0f).colspan(3)
				.align(Align.left).padTop(10f);
		this.contentTable.add(this.hint2Label);

		// Finally, assemble the main elements into each other
		this.addActor(glow);
		// The glow is added first so it is drawn behind everything; the table is brought to the
		// front of the frame's children, above the icons.
		this.addActor(headerBanner);
		this.addActor(windowFrame);
		windowFrame.addActor(windowBackdrop);
		windowFrame.addActor(rankTop1Image);
		windowFrame.addActor(rankTop10Image);
		windowFrame.addActor(expImage);
		windowFrame.addActor(contentTable);
		contentTable.setPosition(0f, 0f);
		contentTable.toFront();

		// Add event listeners
		this.glow.addListener(new DailyQuestGlowListener(this));
		// The header, frame and backdrop handlers are empty.
		this.headerBanner.addListener(new DailyQuestHeaderListener(this));
		this.windowFrame.addListener(new DailyQuestFrameListener(this));
		this.windowBackdrop.addListener(new DailyQuestBackdropListener(this));
	}


	/**
	 * Runs each frame. If no HUD exists it returns early and the timer keeps its last text.
	 */
	@Override
	public void act (float delta) {
		super.act(delta);

		// Set time label text
		GameHud hud = Main.getScreens().getHud();
		if (hud == null) {
			return;
		}

		String timeString = hud.formatTime(false);
		// Only the exact string "00:00:00" is replaced, for example when the countdown reaches
		// zero; any other value, such as "01:02:03", is shown as returned.
		if (timeString.equals("00:00:00")) {
			timeString = Strings.DQ_OVER.get();
		}
		this.timerLabel.setContent(timeString);

	}


}
