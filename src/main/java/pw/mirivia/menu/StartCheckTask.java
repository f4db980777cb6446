/*
 * Main-thread check after ArenaStartWaiter ends: if Config is still empty and the screen is not
 * spectating, it clears the game, queues ClearStateTask and, in PVP, schedules DismissTask.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.cell.Config;

final class StartCheckTask implements Runnable {

	private ArenaStartWaiter startTask;

	StartCheckTask(ArenaStartWaiter task) {
		this.startTask = task;
	}

	@Override
	public final void run() {
		if (Config.isEmpty() && !startTask.gameScreen.isSpectator()) {
			Main.getGame()
					.clearAll();
			ThreadUtil.runOnMainThread(new ClearStateTask(this));

			boolean shouldHideDialog = Main.getGame().popupOpen;

			if (startTask.gameScreen.match.getMode().getId().equals(
					"PVP")) {
				// In PVP only, Screens.showPvpLobby() runs 2000 ms after the start.
				ThreadUtil.runAsyncDelayed(2000L, new DismissTask(
						this));
			}
		}
	}
}
