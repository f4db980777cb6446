/*
 * Click listener held for a PlayerListWindow; its clicked is empty, so clicks it receives trigger
 * no action of their own.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NoopDialogListener extends ClickListener {
	
	private PlayerListWindow dialog;
	
	NoopDialogListener(final PlayerListWindow dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(final InputEvent event, final float posX, final float posY) {
	}
}
