/*
 * Mouse-move listener for a PvpLobbyScreen. Moving the mouse gives the online panel's scroll pane
 * the stage's scroll focus and keeps its scroll bars shown, while the top, server and list panes
 * fade theirs.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ScrollBarHoverListener extends ClickListener
{

	private PvpLobbyScreen owner;

	ScrollBarHoverListener(PvpLobbyScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean mouseMoved(InputEvent event, float x, float y)
	{
		owner.stage.setScrollFocus(owner.onlinePanel.getScrollPane());
		owner.onlinePanel.getScrollPane().setFadeScrollBars(false);
		owner.pvpTopPanel.getScrollPane().setFadeScrollBars(true);
		owner.serverPanel.getScrollPane().setFadeScrollBars(true);
		owner.listPanel.getScrollPane().setFadeScrollBars(true);
		// Returning false leaves the event unhandled, so other listeners still receive it.
		return false;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		// A click anywhere in this panel closes the chat panel's input.
		owner.listPanel.close();
	}

}
