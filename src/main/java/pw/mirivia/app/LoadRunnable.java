/*
 * Background job that spins until the data store stops loading. It then posts a connection-error
 * task to the main thread if the data store has no servers for the mode, or a start-game task
 * otherwise, passing itself to either task.
 */
package pw.mirivia.app;

import pw.mirivia.domains.GameMode2;

final class LoadRunnable implements Runnable {
	final ScreenManager screens;
	final GameMode2 mode;
	final boolean reloading;
	
	LoadRunnable(ScreenManager screens, GameMode2 mode, boolean reloading) {
		this.screens = screens;
		this.mode = mode;
		this.reloading = reloading;
	}
	
	@Override
	public final void run() {
		// Busy-waits until the data store has finished loading.
		while (Main.getDataStore().isLoading()) { }
		if (Main.getDataStore().getServersByMode(mode) == null) {
			ThreadUtil.runOnMainThread(new ShowConnectionErrorTask(this));
			return;
		}
		ThreadUtil.runOnMainThread(new StartGameTask(this));
	}
}
