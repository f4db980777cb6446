/*
 * Modal dialog that shows a texture cropped to a square, with rotate buttons, an OK button, and
 * drag, pinch and scroll zoom. The constructor wraps the texture in a TextureRegion and builds the
 * UI through toFront, while layoutRegion centres a square crop and resets zoom.
 * PreviewZoomListener pans and zooms by rewriting region, zoom and lastPinchDistance. The rotate
 * tasks swap in a new texture and call layoutRegion, and ConfirmPreviewTask passes region to
 * listener.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import pw.mirivia.app.Main;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.WrappedLabel;

public final class PreviewDialog extends Group {
	/**
	 * World camera; its position and viewport size place the backdrop and centre the panel, and
	 * PreviewZoomListener uses viewportHeight to flip touch Y.
	 */
	protected final OrthographicCamera camera =
			Main.getWorld().getCamera();
	private IconButton backdrop;
	private IconButton panel;
	private WrappedLabel title;
	private TextLabel okButton;
	private IconButton border;
	private IconButton preview;
	private IconButton rotateCounterButton;
	private IconButton rotateClockButton;
	/**
	 * Sub-rectangle of the texture shown in the preview; zooming, panning and rotating all rewrite
	 * it, and OK delivers it as it stands.
	 */
	protected TextureRegion region;
	/**
	 * Receives the region when OK is pressed; if it is null, OK does nothing.
	 */
	protected TextureRegionConsumer listener;
	/**
	 * Reset to 0 by layoutRegion; PreviewZoomListener adds 0.01 per zoom unit, floors it at -1,
	 * and pans with a speed multiplier of 1.5 + zoom.
	 */
	float zoom;
	/**
	 * Distance between the two touch points at the previous pinch drag; 0 means no pinch is in
	 * progress, so the first pinch frame only records a distance.
	 */
	float lastPinchDistance;


	/**
	 * The constructor calls toFront to create the child actors; every later toFront call rebuilds
	 * them.
	 */
	public PreviewDialog(Texture texture,
			TextureRegionConsumer listener) {
		this.region =
				new TextureRegion(texture);
		this.listener = listener;
		toFront();
	}





	/**
	 * Besides raising the dialog, this rebuilds every child. clear() drops the old actors and
	 * listeners, so each call recreates the layout and runs layoutRegion, which re-squares the
	 * crop and discards any zoom.
	 */
	@Override
	public final void toFront() {
		super.toFront();
		clear();
		// The backdrop reaches 100 units past each viewport edge so it covers the whole screen; it
		// is tinted black.
		backdrop =
				new IconButton(
						GameTexture.GLOW.getRegion(),
						-100,
						-100);
		backdrop.setSize(
				camera.viewportWidth
				+ 200.0f,
				camera.viewportHeight
				+ 200.0f);
		backdrop.setColor(Color.BLACK);
		panel =
				new IconButton(
						GameTexture.PANEL.getRegion(),
						camera.position.x
						- (GameTexture.PANEL.getRegion().getRegionWidth() / 2),
						camera.position.y
						- (GameTexture.PANEL.getRegion().getRegionHeight() / 2));
		// The panel is first centred from its texture size, then resized to 750 high and centred
		// vertically again for that new height.
		panel.setHeight(750.0f);
		panel.setY(
				camera.position.y
				- (panel.getHeight() / 2));
		title =
				new WrappedLabel(
						Strings.PREVIEW.get(),
						FontStyle.MENU,
						40.0f,
						Color.WHITE,
						20.0f,
						GameTexture.PANEL.getRegion().
								getRegionHeight()
								- 62);
		title.setWidth(
				GameTexture.PANEL.getRegion().getRegionWidth() - 40);
		title.setMaxLines(1);
		title.setShadowEnabled(true);
		// Overrides the y passed to the constructor.
		title.setY(660);
		title.setFontSize(48.0f);
		rotateCounterButton =
				new IconButton(
						GameTexture.ROTATE_COUNTER_CLOCK_BUTTON.getRegion());
		// The counter-clockwise button sits 30 in from the left and 175 below the panel top; the
		// clockwise button mirrors it, 30 in from the right at the same height.
		rotateCounterButton.setPosition(
				30.0f,
				panel.getHeight()
				- 175.0f);
		rotateClockButton =
				new IconButton(
						GameTexture.ROTATE_CLOCK_BUTTON.getRegion());
		rotateClockButton.setPosition(
				panel.getWidth()
				- rotateCounterButton.getWidth()
				- 30.0f,
				rotateCounterButton.getY());
		// OK is centred on the panel texture's width, 25 above the panel bottom.
		okButton =
				new TextLabel(
						Strings.OK.get(),
						FontStyle.MENU,
						60.0f,
						Color.WHITE,
						GameTexture.BLUE_BUTTON.getRegion(),
						(GameTexture.PANEL.getRegion().getRegionWidth() / 2)
						- (GameTexture.BLUE_BUTTON.getRegion().getRegionWidth() / 2),
						25);
		// Squares the crop and resets zoom before the preview actor is built from region.
		layoutRegion();
		// The preview is 512x512, centred horizontally on the panel, 5 above the OK button's top
		// edge (getY(2) returns the top-aligned y). Any crop size is stretched to fill it.
		preview =
				new IconButton(
						region,
						(panel.getWidth() / 2.0f)
						- 256.0f, okButton.getY(2)
						+ 5);
		preview.setSize(512.0f, 512.0f);
		// The circle border shares the preview's origin and is added after it, so it draws on top.
		border =
				new IconButton(
						GameTexture.CIRCLE_BORDER.getRegion(),
						preview.getX(),
						preview.getY());
		panel.addActor(title);
		panel.addActor(preview);
		panel.addActor(border);
		panel.addActor(rotateCounterButton);
		panel.addActor(rotateClockButton);
		panel.addActor(okButton);
		addActor(backdrop);
		addActor(panel);
		// Press actions and listeners are attached again on every rebuild, because clear() removed
		// the old ones.
		rotateClockButton.setPressAction(new RotateClockwiseTask(this));
		rotateCounterButton.setPressAction(new RotateCounterClockwiseTask(this));
		okButton.setPressAction(new ConfirmPreviewTask(this));
		panel.addListener(new PreviewPanelClickListener(this));
		backdrop.addListener(new PreviewBackdropClickListener(this));
		// The zoom listener sits on the dialog itself, so touches on any child reach it as the
		// events bubble up.
		addListener(new PreviewZoomListener(this));
	}

	/**
	 * Cuts region to a centred square on its shorter side: an 800x600 region gives diff 200 and
	 * offsetX 100, so the result is (100, 0, 600, 600). A square region keeps its size and moves
	 * to (0, 0). Offsets are absolute texture coordinates, so the square is centred in the texture
	 * only when region covers the whole texture, as it does after construction and after each
	 * rotation.
	 */
	final void layoutRegion() {
		int offsetX =
				0;
		int offsetY =
				0;
		int regionWidth =
				region.getRegionWidth();
		int regionHeight =
				region.getRegionHeight();

		if (region.getRegionHeight() > region.getRegionWidth()) {
			int diff =
					region.getRegionHeight()
					- region.getRegionWidth();
			offsetY =
					diff
					/ 2;
			regionHeight -= diff;
		} else if (region.getRegionWidth() > region.getRegionHeight()) {
			int diff =
					region.getRegionWidth()
					- region.getRegionHeight();
			offsetX =
					diff
					/ 2;
			regionWidth -= diff;
		}
		zoom = 0.0f;
		region.setRegion(
				offsetX,
				offsetY,
				regionWidth,
				regionHeight);
	}
}
