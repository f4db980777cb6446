/*
 * Gives the window's title label a click listener whose clicked callback does nothing, so a click
 * on the title runs no action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TitleClickBlocker extends ClickListener {
	private BaseWindow menu;
	
	TitleClickBlocker(BaseWindow menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// intentionally does nothing
	}
}
