package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Dialog action that passes the captured match back to Screens.showDetails.
 */
final class ShowErrorTask implements Runnable {

	private ShowNoticeTask parent;

	ShowErrorTask(ShowNoticeTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Main.getScreens().showDetails(
				parent.parent.match);
	}
}
