package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

/**
 * Closes the confirm dialog. The stored callback is never read.
 */
final class ProbeCallback implements Runnable {
	private AdminExplodeAction callback;
	
	ProbeCallback(AdminExplodeAction callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		Main.getGame().hideOption();
	}
}
