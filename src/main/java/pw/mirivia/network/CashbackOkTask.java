/*
 * Action for the cashback dialog's button: clears the UI, then opens the progress screen with the
 * saved HUD skin and UI scale when a skin is set, otherwise the store.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class CashbackOkTask implements Runnable {

	private BuyStickerSetCashbackTask task;

	CashbackOkTask(final BuyStickerSetCashbackTask task1) {
		this.task = task1;
	}

	@Override
	public final void run() {
		Main.getGame().clearAll();
		if (Main.getSettings().getHudSkin() != null) {
			Main.getScreens().showProgress(Main.getSettings().getHudSkin(), Main.getSettings().getUiScale());
		} else {
			Main.getScreens().showStore(true);
		}
	}
}
