/*
 * Reacts to a successful favourite toggle. It hides the game dialog and swaps the icon on the
 * "favMarker" button of the current screen, choosing the on or off image.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;
import pw.mirivia.ui.IconButton;

final class FavMarkerUpdater implements SuccessListener {

	private GameScreen shop;
	private boolean removed;

	FavMarkerUpdater(GameScreen shop, boolean removed) {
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
		// The marker is looked up by name on the current stage. If it is absent or not an
		// IconButton, nothing is redrawn.
		Actor favMarker = Main.getScreens().getScreen().getStage().getRoot().findActor("favMarker");
		if (favMarker instanceof IconButton) {
			IconButton button = (IconButton) favMarker;
			TextureRegion region = GameTexture.DONATE_FAVOURITE_SKIN.getRegion();
			// removed true shows the "off" favourite image; otherwise the "on" image stays
			// selected.
			if (removed) {
				region = GameTexture.DONATE_FAVOURITE_SKIN_OFF.getRegion();
			}
			button.setRegion(region);
		}
	}

}
