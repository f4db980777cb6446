/*
 * Hover feedback for a row's status label: entering turns the text red and leaving turns it blue.
 * The opponent list adds it only to status labels of state-8 players outside the skin test house,
 * alongside ServerJoinClickListener.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.ui.WrappedLabel;

final class NameHoverColorListener extends ClickListener {

	private WrappedLabel 				label;
	private OpponentListRefresh 		parent;
	
	NameHoverColorListener(OpponentListRefresh parent, WrappedLabel label) {
		this.parent = parent;
		this.label = label;
	}
	
	@Override
	public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
		super.enter(event, x, y, pointer, fromActor);
		label.setTextColor(Color.RED);
	}
	
	@Override
	public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
		super.exit(event, x, y, pointer, toActor);
		label.setTextColor(Color.BLUE);
	}
	
}
