/*
 * Hover listener that ties an IconButton's locked state to the pointer. Entering the listened
 * actor locks the button and leaving it unlocks the button again. The MatchListBuilder passed in
 * is stored beside the button.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.ui.IconButton;

final class HoverHighlightListenerD extends ClickListener
{

	private MatchListBuilder parent;
	private IconButton button;

	HoverHighlightListenerD(MatchListBuilder matchBuilder, IconButton iconButton)
	{
		parent = matchBuilder;
		button = iconButton;
	}

	@Override
	public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
	{
		// Super runs first so ClickListener's own over and pressed tracking is updated before the
		// lock changes.
		super.enter(event, x, y, pointer, fromActor);
		button.setLocked(true);
	}

	@Override
	public final void exit(InputEvent event, float x, float y, int pointer, Actor fromActor)
	{
		super.exit(event, x, y, pointer, fromActor);
		button.setLocked(false);
	}

}
