/*
 * Modal sticker sort picker: a black full-screen backdrop and a titled window whose framed body
 * holds six radio options. Each option pairs a checker that reads the saved sort order with an
 * action that changes it. The constructor queues StickerSortWindowRefresh on the main thread,
 * which calls toFront to build the actors. act re-pins the backdrop and window to the camera every
 * frame, and tapping the backdrop removes the window.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.nicks.HudSkin;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.NameLabel;
import pw.mirivia.ui.TextLabel;

public final class StickerSortWindow extends Group {

	private OrthographicCamera camera =
			Main.getWorld().getCamera();
	private TextLabel sortPanel;
	private IconButton frame;
	private IconButton shadow;
	private IconButton sortBackdrop;
	/**
	 * Handed to Main.getScreens().showProgress by the newest-first and oldest-first select tasks
	 * after they store a new order.
	 */
	protected HudSkin sorter;

	public StickerSortWindow(HudSkin sorter) {
		// toFront never reads sorter, so it does not matter whether the queued build runs before
		// or after the assignment below; sorter is read only when an option is pressed.
		ThreadUtil.runOnMainThread(new StickerSortWindowRefresh(this));
		this.sorter =
				sorter;
	}

	/**
	 * Raising the window rebuilds it. clear() drops all children and listeners, and every actor,
	 * option and listener is created again, so repeated calls do not stack duplicates.
	 */
	@Override
	public final void toFront() {
		super.toFront();
		clear();
		// The window is centred horizontally on the camera using the WINDOW1 texture width and
		// sits 150 above the camera centre. Title font size is 40.
		sortPanel =
				new TextLabel(
						Strings.STICKER_SORT_1.get(),
						FontStyle.MENU,
						0x28,
						Color.WHITE,
						GameTexture.WINDOW1.getRegion(),
						camera.position.x - (GameTexture.WINDOW1.getRegion().getRegionWidth() / 2),
						camera.position.y + 150);
		// The body is 300 high and hangs 300 below the window's origin, so the option y values
		// count down from its top.
		frame =
				new IconButton(
						GameTexture.WINDOW2.getRegion(),
						0,
						-300);
		frame.setHeight(300.0f);
		// The shadow hangs its own texture height below the frame.
		shadow =
				new IconButton(
						GameTexture.WINDOW3.getRegion(),
						0,
						-GameTexture.WINDOW3.getRegion().getRegionHeight());
		sortBackdrop =
				new IconButton(
						GameTexture.GLOW.getRegion(),
						-100,
						-100);
		sortBackdrop.setSize(
				camera.viewportWidth + 200,
				camera.viewportHeight + 200);
		sortBackdrop.setColor(Color.BLACK);
		// The backdrop is added first, so it draws behind the window and catches taps outside it.
		addActor(sortBackdrop);
		addActor(sortPanel);
		sortPanel.addActor(frame);
		frame.addActor(shadow);
		// Options are spaced 60 apart, 60 to 360 below the frame top and 30 from its left edge, in
		// font size 36. With the 300-high frame their y values run 240, 180, 120, 60, 0 and -60.
		NameLabel option1 =
				new NameLabel(
						Strings.STICKER_SORT_2.get(),
						FontStyle.MENU,
						0x24,
						Color.BLUE,
						GameTexture.RADIO_BUTTON.getRegion(),
						GameTexture.RADIO_BUTTON_CHECKED.getRegion(),
						0x1e,
						frame.getHeight() -
								0x3c);
		// Each option gets its own checker, which decides whether the radio icon shows checked,
		// and its own press action; all of them share this window.
		option1.setIconChecker(new SortAzCheck(this));
		option1.setPressAction(new SortAzAction(this));
		frame.addActor(option1);
		NameLabel option2 =
				new NameLabel(
						Strings.STICKER_SORT_3.get(),
						FontStyle.MENU,
						0x24,
						Color.BLUE,
						GameTexture.RADIO_BUTTON.getRegion(),
						GameTexture.RADIO_BUTTON_CHECKED.getRegion(),
						0x1e,
						frame.getHeight() -
								0x78);
		option2.setIconChecker(new SortZaCheck(this));
		option2.setPressAction(new SortZaAction(this));
		frame.addActor(option2);
		NameLabel option3 =
				new NameLabel(
						Strings.STICKER_SORT_4.get(),
						FontStyle.MENU,
						0x24,
						Color.BLUE,
						GameTexture.RADIO_BUTTON.getRegion(),
						GameTexture.RADIO_BUTTON_CHECKED.getRegion(),
						0x1e,
						frame.getHeight() -
								0xb4);
		option3.setIconChecker(new SortCheapFirstCheck(this));
		option3.setPressAction(new SortCheapFirstAction(this));
		frame.addActor(option3);
		NameLabel option4 =
				new NameLabel(
						Strings.STICKER_SORT_5.get(),
						FontStyle.MENU,
						0x24,
						Color.BLUE,
						GameTexture.RADIO_BUTTON.getRegion(),
						GameTexture.RADIO_BUTTON_CHECKED.getRegion(),
						0x1e,
						frame.getHeight() -
								0xf0);
		option4.setIconChecker(new SortExpensiveFirstCheck(this));
		option4.setPressAction(new SortExpensiveFirstAction(this));
		frame.addActor(option4);
		NameLabel option5 =
				new NameLabel(
						Strings.STICKER_SORT_6.get(),
						FontStyle.MENU,
						0x24,
						Color.BLUE,
						GameTexture.RADIO_BUTTON.getRegion(),
						GameTexture.RADIO_BUTTON_CHECKED.getRegion(),
						0x1e,
						frame.getHeight() -
								0x12c);
		option5.setIconChecker(new NewestFirstCondition(this));
		option5.setPressAction(new NewestFirstSelectTask(this));
		frame.addActor(option5);
		NameLabel option6 =
				new NameLabel(
						Strings.STICKER_SORT_7.get(),
						FontStyle.MENU,
						0x24,
						Color.BLUE,
						GameTexture.RADIO_BUTTON.getRegion(),
						GameTexture.RADIO_BUTTON_CHECKED.getRegion(),
						0x1e,
						frame.getHeight() -
								0x168);
		option6.setIconChecker(new OldestFirstCondition(this));
		option6.setPressAction(new OldestFirstSelectTask(this));
		frame.addActor(option6);
		// Tapping the backdrop removes the window; the panel, frame and shadow each get separate
		// listeners.
		sortBackdrop.addListener(new StickerSortWindowCloseListener(this));
		sortPanel.addListener(new TabPlaceholderListener(this));
		frame.addListener(new SecondTabPlaceholderListener(this));
		shadow.addListener(new ThirdTabPlaceholderListener(this));
	}





	/**
	 * Re-applies the positions every frame so the backdrop and window follow camera moves and
	 * viewport changes. The null checks cover frames that run before the queued toFront has built
	 * the actors.
	 */
	@Override
	public final void act(float delta) {
		super.act(delta);

		if (sortBackdrop != null) {
			sortBackdrop.setPosition(-100, -100);
			sortBackdrop.setSize(
					camera.viewportWidth + 200,
					camera.viewportHeight + 200);
		}

		if (sortPanel != null) {
			sortPanel.setPosition(
					camera.position.x - (GameTexture.WINDOW1.getRegion().getRegionWidth() / 2),
					camera.position.y + 150);
		}

		if (frame != null) {
			// The frame and shadow positions are relative to their parents, so they stay constant.
			frame.setPosition(0, -300);
		}

		if (shadow != null) {
			shadow.setPosition(0, -GameTexture.WINDOW3.getRegion().getRegionHeight());
		}
	}
}
