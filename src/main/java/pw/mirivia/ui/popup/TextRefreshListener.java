package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.ThreadUtil;

/**
 * Click listener that queues TextRefreshTask on the main thread. The task reaches the menu dialog
 * through this listener's package-visible dialog field.
 */
final class TextRefreshListener extends ClickListener {
	
	final MainMenu dialog;
	
	TextRefreshListener(final MainMenu dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void clicked(final InputEvent event, final float posX, final float posY) {
		ThreadUtil.runOnMainThread(new TextRefreshTask(this));
	}
}
