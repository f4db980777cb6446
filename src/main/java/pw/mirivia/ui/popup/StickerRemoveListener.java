/*
 * Acts on title clicks only when the menu has no sticker set and the profile is an admin: it
 * removes the menu, then hides the game's buttons.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

final class StickerRemoveListener extends ClickListener {
	private StickerMenu menu;
	
	StickerRemoveListener(StickerMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (menu.sticker == null && Main.getProfile().isAdmin()) {
			menu.remove();
			Main.getGame().hideButtons();
		}
	}
}
