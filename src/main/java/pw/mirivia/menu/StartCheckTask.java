package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.cell.Config;

/**
 * Runs on the main thread and checks the state again, because Config.K() or spectator mode may
 * have changed while waiting.
 */
final class StartCheckTask implements Runnable {

	private ArenaStartWaiter startTask;

	StartCheckTask(ArenaStartWaiter task) {
		this.startTask = task;
	}

	@Override
	public final void run() {
		if (Config.K() && !startTask.gameScreen.isSpectator()) {
			Main.getGame()
					.af();
			ThreadUtil.runOnMainThread(new ClearStateTask(this));

			// Read and then not used afterwards.
			boolean shouldHideDialog = Main.getGame().d;

			if (startTask.gameScreen.match.getMode().a().equals(
					"PVP")) {
				// In PVP only, Screens.f() runs 2000 ms after the start.
				ThreadUtil.runAsyncDelayed(2000L, new DismissTask(
						this));
			}
		}
	}
}
