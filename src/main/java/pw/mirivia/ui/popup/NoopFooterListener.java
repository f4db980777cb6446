/*
 * Click listener that LevelInfoPopup attaches to its footer; clicked is empty, so the footer
 * itself triggers no action.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NoopFooterListener extends ClickListener {
	
	private LevelInfoPopup popup;
	
	NoopFooterListener(final LevelInfoPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void clicked(final InputEvent event, final float posX, final float posY) {
	}
}
