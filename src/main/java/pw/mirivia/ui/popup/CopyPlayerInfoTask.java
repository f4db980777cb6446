/*
 * Copies a line such as "Player ID #42, name: X" to the clipboard from the listener's stored
 * player data, then hides the option popup.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;
import pw.mirivia.app.Main;

final class CopyPlayerInfoTask implements Runnable {
	private PlayerIdCopyListener data;
	CopyPlayerInfoTask(PlayerIdCopyListener data) { this.data = data; }

	@Override
	public final void run() {
		Gdx.app.getClipboard().setContents("Player ID #" + data.playerId + ", name: " + data.playerName);
		Main.getGame().hideOption();
	}
}
