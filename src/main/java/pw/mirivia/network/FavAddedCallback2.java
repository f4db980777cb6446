/*
 * Success listener that closes the game's open dialog once a favourite has been added.
 */
package pw.mirivia.network;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;

final class FavAddedCallback2 implements SuccessListener {

	private GameScreen shop;

	FavAddedCallback2(GameScreen shop) {
		this.shop = shop;
	}

	@Override
	public void onSuccess() {
		String message = Strings.FAV_ADDED.getText();
		Main.getGame().hideDialog();
	}

}
