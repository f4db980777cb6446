/*
 * Rotates the preview texture 90 degrees counter-clockwise pixel by pixel into a new pixmap, then
 * swaps a texture made from it into the dialog's region and disposes the old texture. Finally it
 * re-squares the crop with layoutRegion and hides the loading indicator.
 * RotateCounterClockwiseTask queues it on the main thread.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.app.Main;

final class RotateCounterClockwiseRun implements Runnable {
	private RotateCounterClockwiseTask rotateTask;

	RotateCounterClockwiseRun(RotateCounterClockwiseTask rotateTask) {
		this.rotateTask =
				rotateTask;
	}





	@Override
	public final void run() {
		PreviewDialog screen =
				rotateTask.screen;
		boolean clockwise =
				false;
		Pixmap pixmap =
				screen.region.getTexture().getTextureData().consumePixmap();
		// Width and height swap, so a 300x200 image becomes 200x300.
		Pixmap rotated =
				new Pixmap(
						pixmap.getHeight(),
						pixmap.getWidth(),
						pixmap.getFormat());

		for (int x =
				0; x < rotated.getWidth(); x++) {
			for (int y =
					0; y < rotated.getHeight(); y++) {
				if (clockwise) {
					rotated.drawPixel(
							x,
							y,
							pixmap.getPixel(
									y,
									pixmap.getHeight() - x - 1));
				} else {
					// clockwise is fixed false here. Destination (x, y) reads source (w - 1 - y,
					// x), so destination row 0 is the source's rightmost column and the top-right
					// pixel lands top-left.
					rotated.drawPixel(
							x,
							y,
							pixmap.getPixel(
									pixmap.getWidth() - y - 1,
									x));
				}
			}
		}
		pixmap.dispose();
		// A new texture is made; the old texture is disposed once replaced.
		Texture oldTexture =
				screen.region.getTexture();
		// setRegion(Texture) makes the region cover the whole new texture, which layoutRegion
		// needs in order to centre the square crop; any earlier zoom or pan is lost.
		screen.region.setRegion(new Texture(rotated));
		oldTexture.dispose();
		screen.layoutRegion();
		Main.getGame().hideLoading();
	}
}
