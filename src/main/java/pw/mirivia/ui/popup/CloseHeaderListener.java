/*
 * Click listener that LevelInfoPopup attaches to its full-screen dimmer, so a click outside the
 * panel hides the popup via the game's hideLevelInfo call.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

final class CloseHeaderListener extends ClickListener {
	
	private LevelInfoPopup popup;
	
	CloseHeaderListener(final LevelInfoPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void clicked(final InputEvent event, final float posX, final float posY) {
		Main.getGame().hideLevelInfo();
	}
}
