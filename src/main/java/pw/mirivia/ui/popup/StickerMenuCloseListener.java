/*
 * Removes the sticker menu from its parent when the darkened backdrop behind it is clicked.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StickerMenuCloseListener extends ClickListener {	
	private StickerMenu menu;
	
	StickerMenuCloseListener(StickerMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		menu.remove();
	}
}
