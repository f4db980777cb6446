/*
 * Runnable that calls setClosing(false) on the shared overlay to clear its closing flag.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class MenuCloseTask implements Runnable {
	private LobbyConnection connection;

	MenuCloseTask(LobbyConnection listener) {
        this.connection = listener;
    }

	@Override
	public final void run() {
		Main.getOverlay().setClosing(false);
	}
}
