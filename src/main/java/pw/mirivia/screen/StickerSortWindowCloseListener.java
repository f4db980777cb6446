/*
 * Backdrop tap handler: it removes the whole sort window from its parent, closing it without
 * changing the saved order.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StickerSortWindowCloseListener extends ClickListener {

	private StickerSortWindow window;

	StickerSortWindowCloseListener(StickerSortWindow window) {
		this.window = window;
	}

	@Override
	public final void clicked(
			InputEvent event,
			float x,
			float y) {
		window.remove();
	}
}
