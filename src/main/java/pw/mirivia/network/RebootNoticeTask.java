/*
 * Queued 1000 ms after a remote close during a reboot notice. If a game screen exists, it sets the
 * notice text to the localized server-rebooting message followed by " 2".
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.resources.Strings;

final class RebootNoticeTask implements Runnable {

	private NetworkContext owner;

	RebootNoticeTask(final NetworkContext owner1) {
		this.owner = owner1;
	}

	@Override
	public final void run() {
		final GameScreen screen = Main.getScreens().getGameScreen();
		if (screen != null) {
			screen.getHud().getRebootNotice().setMessage(Strings.SERVER_IS_REBOOTING.get() + " 2");
		}
	}
}
