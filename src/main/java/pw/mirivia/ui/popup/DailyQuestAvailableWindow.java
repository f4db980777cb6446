/*
 * Builds the popup that announces an available Daily Quest. The constructor stores the world
 * camera and then calls toFront, and toFront discards all children and rebuilds the whole popup
 * around the camera's current position. The popup has a full-screen black glow, a header banner
 * and a frame. The frame holds a backdrop, three reward icons and a table with the reward labels
 * and a button. Clicking the glow calls the game's hidePlot, and the button runs
 * GoToDailyQuestRunnable; the header, frame and backdrop listeners have empty handlers.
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
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

/**
 * Window announcing an available Daily Quest.
 */
public final class DailyQuestAvailableWindow extends Group {


	/**
	 * Read on every rebuild; the header, frame and glow take their position and size from this
	 * camera's position and viewport.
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

	private WrappedLabel hint1Label;
	private WrappedLabel hint2Label;

	private IconButton rankTop1Image;
	private IconButton rankTop10Image;
	private IconButton expImage;

	private TextLabel goToDailyQuestButton;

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
	public DailyQuestAvailableWindow () {
		// Must be assigned before toFront, because the rebuild dereferences the camera straight
		// away.
		this.camera = Main.getWorld().getCamera();
		toFront();
	}


	/**
	 * Rebuilds the whole window content.
	 */
	@Override
	public void toFront () {
		super.toFront();
		// Removes the previous children so that repeated toFront calls do not stack duplicate
		// widgets; each call creates new actors and listeners.
		clear();

		String headerTitle = Strings.DQ_AVAIL.get();

		// Centres the WINDOW1 region horizontally on the camera (camera x minus half the region
		// width) and places it 205 above the camera centre.
		this.headerBanner = new TextLabel(headerTitle, FontStyle.MENU, 40f,
				Color.WHITE, GameTexture.WINDOW1.getRegion(),
				camera.position.x
						- GameTexture.WINDOW1.getRegion().getRegionWidth() / 2,
				camera.position.y + 205f);

		// The frame's y is the header y minus 410 and its height is set to 410, so the frame's top
		// edge meets the header's y.
		this.windowFrame = new IconButton(GameTexture.WINDOW2.getRegion(),
				camera.position.x
						- GameTexture.WINDOW2.getRegion().getRegionWidth() / 2,
				headerBanner.getY() - 410f);
		this.windowFrame.setHeight(410f);

		// Coordinates are relative to the frame, which becomes this actor's parent; a y of minus
		// the region height puts the backdrop entirely below the frame's bottom edge.
		this.windowBackdrop = new IconButton(GameTexture.WINDOW3.getRegion(),
				0, -GameTexture.WINDOW3.getRegion().getRegionHeight());

		// Starts at -100,-100 and is the viewport size plus 200, so it overhangs the view by 100
		// on every side.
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

		// The 180-wide icons at x 23, 213 and 403 leave 10 between them; y is 410 - 187 = 223, so
		// their tops sit 7 below the frame top.
		this.rankTop1Image.setPosition(23f, this.windowFrame.getHeight() - 187f);
		this.rankTop10Image.setPosition(213f,
				this.windowFrame.getHeight() - 187f);
		this.expImage.setPosition(403f,
				this.windowFrame.getHeight() - 187f);

		// This flag lives on the GAME font's data and is read by every label using that font; it
		// is on here so the "[RED]" tag colours the star markers.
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

		// Hint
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

		// Go to daily quest button
		this.goToDailyQuestButton = new TextLabel(Strings.DQ_GOTODQ.get(),
				FontStyle.MENU, 40f, Color.WHITE,
				GameTexture.DARK_GREEN_BUTTON.getRegion());
		// Pressing the button opens the level options for the quest server, or shows a retry
		// dialog if that server is not found.
		this.goToDailyQuestButton.setPressAction(new GoToDailyQuestRunnable(this));

		// Actual content definitions
		this.contentTable = new Table();
		this.contentTable.top();
		this.contentTable.left();
		// The table is as wide as the frame and 410 - 210 = 200 tall; setPosition(0, 0) below
		// anchors it at the frame's bottom-left, under the icon row.
		this.contentTable.setSize(this.windowFrame.getWidth(),
				this.windowFrame.getHeight() - 210f);
		// The first row is 135 tall and holds the three reward labels aligned to the top; the next
		// row spans all three columns and holds the button 15 lower.
		this.contentTable.row().height(135f);
		this.contentTable.padLeft(23f);
		this.contentTable.add(this.reward1Label).padRight(33f)
				.align(Align.top);
		this.contentTable.add(this.reward2Label).padRight(23f)
				.align(Align.top);
		this.contentTable.add(this.reward3Label).align(Align.top);
		this.contentTable.row().colspan(3).padTop(15f);
		this.contentTable.add(this.goToDailyQuestButton);

		// Adding order sets drawing order: the glow is drawn behind the header and frame, and the
		// table is moved to the front of the frame's children so it covers the icons.
		this.addActor(glow);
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
		this.glow.addListener(new AvailableGlowListener(this));
		// These three listeners do nothing when clicked.
		this.headerBanner.addListener(new AvailableHeaderListener(this));
		this.windowFrame.addListener(new AvailableFrameListener(this));
		this.windowBackdrop.addListener(new AvailableBackdropListener(this));
	}


}
