/*
 * Hover feedback for a call icon button: entering sets its alpha to fully opaque, and leaving
 * drops it back to 0.5, the same alpha the opponent list gives the icon when it builds the row.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.ui.IconButton;

final class CallButtonFadeListener extends ClickListener {

	private IconButton 					button;
	private OpponentListRefresh 		parent;
	
	CallButtonFadeListener(OpponentListRefresh parent, IconButton button) {
		this.parent = parent;
		this.button = button;
	}
	
	@Override
	public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
		// The super calls keep ClickListener's own over-tracking state current before the color
		// changes.
		super.enter(event, x, y, pointer, fromActor);
		button.setColor(1, 1, 1, 1);
	}
	
	@Override
	public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
		super.exit(event, x, y, pointer, toActor);
		button.setColor(1, 1, 1, 0.5f);
	}
	
}
