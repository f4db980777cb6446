/*
 * Rebuilds the lobby chat panel's table from the lobby's chat lines, one wrapped black label per
 * line, then posts a ScrollNewsTask that reads scrollToTop.
 */
package pw.mirivia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.ui.WrappedLabel;

final class UpdateNewsTask implements Runnable {
	
	final boolean scrollToTop;
	final PvpLobbyScreen owner;
	
	UpdateNewsTask(PvpLobbyScreen parent, boolean scrollToTop){
		this.owner = parent;
		this.scrollToTop = scrollToTop;
	}
	
	@Override
	public final void run(){
		Table table = owner.listPanel.getContentTable();
		table.clear();
		for (String news : (Array<String>) Main.getServiceHub().getLobby().getChatLines()) {
			WrappedLabel label = new WrappedLabel(news, FontStyle.GAME,
                    20.0f, Color.BLACK);
			// Labels are 40 px narrower than the panel, for example 560 px in the 600 px portrait
			// panel.
			label.setWidth(owner.listPanel.getWidth() - 40);
			table.add(label);
			// row() returns the next row's defaults, so every line after the first gets 10 px of
			// top padding.
			table.row().padTop(10);
		}
		table.padBottom(5);
		ThreadUtil.runOnMainThread(new ScrollNewsTask(this));
	}
}
