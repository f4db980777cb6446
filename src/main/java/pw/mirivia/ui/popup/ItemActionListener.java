/*
 * Click listener bound to one GameServer entry; a click passes that server's stats to the game's
 * showPair call.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

final class ItemActionListener extends ClickListener {
	
	/**
	 * Server whose stats are shown; it is fixed at construction.
	 */
	private GameServer item;
	
	private MainMenu dialog;
	
	ItemActionListener(final MainMenu dialog, final GameServer item) {
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void clicked(final InputEvent event, final float posX, final float posY) {
		// The same getStats() value is passed as both arguments of showPair.
		Main.getGame().showPair(item.getStats(), item.getStats());
	}
}
