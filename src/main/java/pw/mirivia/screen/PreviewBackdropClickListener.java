/*
 * Listener on the preview dialog's full-screen backdrop; ClickListener accepts the touch, and the
 * empty clicked handler makes a tap there do nothing.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PreviewBackdropClickListener extends ClickListener {

	private PreviewDialog screen;

	PreviewBackdropClickListener(PreviewDialog screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(
			InputEvent event,
			float x,
			float y) {
		// Consume stray clicks.
	}
}
