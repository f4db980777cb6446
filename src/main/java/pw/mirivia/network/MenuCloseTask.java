package pw.mirivia.network;

import pw.mirivia.app.Main;

final class MenuCloseTask implements Runnable {
	private RewarmupListener connection;

	MenuCloseTask(RewarmupListener listener) {
        this.connection = listener;
    }

	@Override
	public final void run() {
		Main.getServiceHub().setMenuOpen(false);
	}
}
