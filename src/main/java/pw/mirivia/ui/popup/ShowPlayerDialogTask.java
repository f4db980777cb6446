/*
 * When run, it hides the game's option popup and does nothing else.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ShowPlayerDialogTask implements Runnable {
	private PlayerIdCopyListener data;
	ShowPlayerDialogTask(PlayerIdCopyListener data) { this.data = data; }

	@Override
	public final void run() { Main.getGame().hideOption(); }
}
