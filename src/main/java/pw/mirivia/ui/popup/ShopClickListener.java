package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;

/**
 * Opens the version dialog on click; the dialog reference is not used.
 */
final class ShopClickListener extends ClickListener {
	
	private MainMenu dialog;
	
	ShopClickListener(final MainMenu dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(final InputEvent event, final float posX, final float posY) {
		Main.getGame().buildVersionDialog();
	}
}
