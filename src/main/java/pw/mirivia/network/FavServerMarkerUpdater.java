/*
 * Reacts to a successful server-favourite toggle. It hides the game dialog and sets the
 * "favServerMarker" button on the current screen to the on or off favourite image.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;
import pw.mirivia.ui.IconButton;

final class FavServerMarkerUpdater implements SuccessListener {

	private GameScreen shop;
	private boolean removed;

	FavServerMarkerUpdater(GameScreen shop, boolean removed) {
		this.shop = shop;
		this.removed = removed;
	}

	@Override
	public void onSuccess() {
		String message = Strings.FAV_ADDED.getText();
		if (removed) {
			message = Strings.FAV_REMOVED.getText();
		}
		Main.getGame().hideDialog();
		// If no actor has this name, or it is not an IconButton, only the dialog is hidden.
		Actor favMarker = Main.getScreens().getScreen().getStage().getRoot().findActor("favServerMarker");
		if (favMarker instanceof IconButton) {
			IconButton button = (IconButton) favMarker;
			TextureRegion region = GameTexture.DONATE_FAVOURITE_SKIN.getRegion();
			// removed true switches to the "off" image; otherwise the default "on" image is
			// applied.
			if (removed) {
				region = GameTexture.DONATE_FAVOURITE_SKIN_OFF.getRegion();
			}
			button.setRegion(region);
		}
	}

}
