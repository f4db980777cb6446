/*
 * A click listener whose clicked handler is empty, so the actor it is attached to gets click
 * tracking but no resulting action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClickNoOpListener extends ClickListener {
	private SettingsScreen screen;
	ClickNoOpListener(SettingsScreen s) { this.screen = s; }
	
	@Override
	public final void clicked(InputEvent event, float x, float y) { }
}
