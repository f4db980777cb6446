/*
 * Closes a BaseWindow when its backdrop is clicked, clearing the saved search text first so the
 * next window's field starts blank.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseClickListener extends ClickListener {
	private BaseWindow menu;
	
	CloseClickListener(BaseWindow menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		menu.clearSearch();
		menu.remove();
	}
}
