/*
 * On success it shows a message that starts with the changes-saved text when changesSaved is true
 * and the item-purchased text otherwise. That text is followed by ". " and the wait notice.
 * Dismissing the message runs PurchaseSuccessTask.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class SkinEditSavedCallback implements SuccessListener {

	/**
	 * Package-visible so PurchaseSuccessTask can set the screen's last sync time.
	 */
	final GameScreen screen;

	private boolean changesSaved;

	SkinEditSavedCallback(final GameScreen screen1, final boolean changesSaved1) {
		this.screen = screen1;
		this.changesSaved = changesSaved1;
	}

	@Override
	public final void onSuccess() {
		final StringBuilder sb = new StringBuilder();
		sb.append(this.changesSaved ? Strings.CHANGES_SAVED.get() : Strings.ITEM_PURCHASED.get());
		sb.append(". ");
		sb.append(Strings.WE_NEED_SOME_TIME.get());
		Main.getGame().showRunnableMessage(sb.toString(), new PurchaseSuccessTask(this));
	}
}
