/*
 * Mouse-move listener for a PvpLobbyScreen. Moving the mouse gives the PvP top panel's scroll pane
 * the stage's scroll focus and keeps its bars visible, while the online, server and list panes
 * fade theirs.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ScrollBarHoverListenerB extends ClickListener
{

	private PvpLobbyScreen owner;

	ScrollBarHoverListenerB(PvpLobbyScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean mouseMoved(InputEvent event, float x, float y)
	{
		owner.stage.setScrollFocus(owner.pvpTopPanel.getScrollPane());
		owner.onlinePanel.getScrollPane().setFadeScrollBars(true);
		owner.pvpTopPanel.getScrollPane().setFadeScrollBars(false);
		owner.serverPanel.getScrollPane().setFadeScrollBars(true);
		owner.listPanel.getScrollPane().setFadeScrollBars(true);
		return false;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		// Clicking here closes the list panel.
		owner.listPanel.close();
	}

}
