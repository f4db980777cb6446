/*
 * Decodes encoded image bytes into a Texture and stores it in the AsyncResult for a waiting
 * caller. On any exception it logs and shows an error message, and still delivers null.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class TexturePixmapLoader implements Runnable {

	private DonateScreen2 screen;
	private byte[] bytes;
	private AsyncResult result;

	TexturePixmapLoader(final DonateScreen2 screen, final byte[] bytes, final AsyncResult result) {
		this.screen = screen;
		this.bytes = bytes;
		this.result = result;
	}

	@Override
	public final void run() {
		Texture texture = null;
		try {
			Pixmap pixmap = new Pixmap(this.bytes, 0, this.bytes.length);
			// A libGDX Texture needs the GL context, so this has to run on the render thread.
			texture = new Texture(pixmap);
		} catch (Exception e) {
			Gdx.app.error("DonateAbstractScreen", "failed to load pixmap", e);
			Main.getGame().showError(Strings.FAILED_TO_LOAD_PIXMAP.get());
		} finally {
			// the result is always delivered, null on failure
			this.result.setValue(texture);
		}
	}
}
