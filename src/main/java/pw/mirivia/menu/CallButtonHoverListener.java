/*
 * Hover listener that locks an icon button while the pointer is over it and unlocks it when the
 * pointer leaves; the opponent list puts it on the cancel-request icon next to the click listener
 * that opens the cancel dialog.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.ui.IconButton;

final class CallButtonHoverListener extends ClickListener {

	private IconButton 					button;
	private OpponentListRefresh 		parent;
	
	CallButtonHoverListener(OpponentListRefresh parent, IconButton button) {
		this.parent = parent;
		this.button = button;
	}
	
	@Override
	public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
		super.enter(event, x, y, pointer, fromActor);
		button.setLocked(true);
	}
	
	@Override
	public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
		super.exit(event, x, y, pointer, toActor);
		button.setLocked(false);
	}
	
}
