package pw.mirivia.network;

import pw.mirivia.app.Main;

final class MenuCloseRetryTask implements Runnable {
	private RewarmupListener connection;

	MenuCloseRetryTask(RewarmupListener listener) {
        this.connection = listener;
    }

	@Override
	public final void run() {
		Main.getServiceHub().setMenuOpen(false);
	}
}
