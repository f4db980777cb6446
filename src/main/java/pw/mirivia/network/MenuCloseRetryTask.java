/*
 * Runnable that clears the shared overlay's closing flag with setClosing(false); repeated runs
 * have the same effect.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class MenuCloseRetryTask implements Runnable {
	private LobbyConnection connection;

	MenuCloseRetryTask(LobbyConnection listener) {
        this.connection = listener;
    }

	@Override
	public final void run() {
		Main.getOverlay().setClosing(false);
	}
}
