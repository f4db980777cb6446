/*
 * Queued by ShowMessageTask2 when spectating; shows its message with a ShowErrorTask action that
 * returns to match details.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class ShowNoticeTask implements Runnable {

	final ShowMessageTask2 parent;

	ShowNoticeTask(ShowMessageTask2 parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Main.getGame().showRunnableMessage(
				parent.message,
				new ShowErrorTask(
						this));
	}
}
