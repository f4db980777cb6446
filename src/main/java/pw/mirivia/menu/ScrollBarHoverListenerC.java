/*
 * Mouse-move listener for a PvpLobbyScreen that moves scroll focus to the list panel's pane and
 * keeps its bars visible while the three other panes fade. It keeps ClickListener's default click
 * handling, so clicks do not close the list panel.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ScrollBarHoverListenerC extends ClickListener
{

	private PvpLobbyScreen owner;

	ScrollBarHoverListenerC(PvpLobbyScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean mouseMoved(InputEvent event, float x, float y)
	{
		owner.stage.setScrollFocus(owner.listPanel.getScrollPane());
		owner.onlinePanel.getScrollPane().setFadeScrollBars(true);
		owner.pvpTopPanel.getScrollPane().setFadeScrollBars(true);
		owner.listPanel.getScrollPane().setFadeScrollBars(false);
		owner.serverPanel.getScrollPane().setFadeScrollBars(true);
		return false;
	}

}
