package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;
import pw.mirivia.app.Main;

/**
 * Copies a one-line player summary to the clipboard, then closes the popup.
 */
final class CopyPlayerInfoTask implements Runnable {
	private PlayerInfo data;
	CopyPlayerInfoTask(PlayerInfo data) { this.data = data; }

	@Override
	public final void run() {
		Gdx.app.getClipboard().setContents("Player ID #" + data.id + ", name: " + data.name);
		// Closing happens after the copy, so the popup stays open if the clipboard call throws.
		Main.getGame().closePopup();
	}
}
