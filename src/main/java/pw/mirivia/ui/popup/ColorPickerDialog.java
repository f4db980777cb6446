/*
 * Modal color picker popup made of a dark backdrop, a title bar and a window that holds a hexagon
 * of palette swatches, with an optional row of grays. Every actor is created in toFront, which
 * clears the group first, so each call rebuilds the layout from the current camera. Each swatch's
 * listener gets this dialog, its palette index and its color. A click on the backdrop removes the
 * picker.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import pw.mirivia.app.Main;
import pw.mirivia.domains.Palette;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.TextLabel;

public final class ColorPickerDialog extends Group {

	private OrthographicCamera camera = Main.getWorld().getCamera();

	private TextLabel titleButton;
	private IconButton windowTop;
	private IconButton windowBottom;
	private IconButton backdrop;

	protected ColorCallback palette;
	private boolean showExtended;

	public ColorPickerDialog(ColorCallback colorPalette, boolean showExtended) {
		super();

		this.palette = colorPalette;
		this.showExtended = showExtended;

		toFront();
	}

	@Override
	public void toFront() {
		super.toFront();

		clear();

		int dialogHeight = 460;

		if (showExtended) {
			dialogHeight = 510;
		}

		// The title sits half a window height above the camera centre, and the body hangs
		// dialogHeight below the title, so the body is centred vertically on the camera.
		titleButton = new TextLabel(Strings.CHOOSE_COLOR.get(), FontStyle.MENU, 40, Color.WHITE, GameTexture.WINDOW1.getRegion(), camera.position.x - GameTexture.WINDOW1.getRegion().getRegionWidth() / 2, camera.position.y + dialogHeight / 2);
		windowTop = new IconButton(GameTexture.WINDOW2.getRegion(), camera.position.x - GameTexture.WINDOW2.getRegion().getRegionWidth() / 2, titleButton.getY() - dialogHeight);
		windowTop.setHeight(dialogHeight);
		// Its position is relative to windowTop, which becomes its parent, so the bottom cap hangs
		// directly under the body.
		windowBottom = new IconButton(GameTexture.WINDOW3.getRegion(), 0, -GameTexture.WINDOW3.getRegion().getRegionHeight());

		backdrop = new IconButton(GameTexture.GLOW.getRegion(), -100, -100);
		backdrop.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		backdrop.setColor(Color.BLACK);

		addActor(backdrop);
		addActor(titleButton);
		addActor(windowTop);
		windowTop.addActor(windowBottom);

		// x counts swatches across all rows and y is the current row length. flip becomes 1 once
		// the rows reach 13 swatches and start shrinking.
		int x = 0;
		int y = 7;
		int flip = 0;

		// hexagonal grid: rows grow from 7 to 13 swatches, then shrink again
		for (int j = 0; j < 13; ++j) {
			for (int i = 0; i < y; ++i) {
				int paletteIndex = 0;

				// Row lengths run 7 up to 13 and back to 7, which makes 127 swatches with x from 0
				// to 126. x 63 is the middle swatch of the 13-wide row and gets index 0; the
				// others shift, so each index from 0 to 126 appears once.
				if (x < 63) {
					paletteIndex = x + 1;
				} else if (x > 63) {
					paletteIndex = x;
				}

				// 21 px is about half the 43 px column step. A row of 7 therefore starts 126 px
				// in, and every row is centred.
				float xOffset = 21f * (13 - y);

				Actor beamColorize = new IconButton(GameTexture.BLOB.getRegion());
				Color rgbaColor = Palette.getInstance().getColor(paletteIndex);

				beamColorize.setSize(46, 46);
				beamColorize.setPosition(25f + xOffset + (i * 43), (windowTop.getHeight() - 60) - (j * 39));
				beamColorize.setColor(rgbaColor);
				beamColorize.setZIndex(paletteIndex);
				beamColorize.addListener(new ColorSwatchSelectListener(this, paletteIndex, rgbaColor));

				windowTop.addActor(beamColorize);

				++x;
			}

			if (flip == 0 && y < 13) {
				++y;
			} else {
				flip = 1;
				--y;
			}
		}

		if (showExtended) {
			for (int i = 0; i < 13; ++i) {
				int grayIndex = 1000 + i;

				Actor beamColorize = new IconButton(GameTexture.CIRCLED_BLOB.getRegion());
				Color rgbaColor = Palette.getInstance().getGray(i);

				beamColorize.setSize(46, 46);
				beamColorize.setPosition(25f + (i * 43), -75);
				beamColorize.setColor(rgbaColor);
				beamColorize.setZIndex(grayIndex);
				beamColorize.addListener(new ColorSwatchClickListener(this, grayIndex, rgbaColor));

				windowTop.addActor(beamColorize);
			}
		}

		backdrop.addListener(new DismissAction(this));
		titleButton.addListener(new PickerBackgroundListener(this));
		windowTop.addListener(new PickerPanelListener(this));
		windowBottom.addListener(new PickerFrameListener(this));
	}

}
