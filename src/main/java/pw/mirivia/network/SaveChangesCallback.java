/*
 * Announces saved changes along with the needs-some-time notice. It attaches a runnable that
 * reopens the store and records the sync time.
 */
package pw.mirivia.network;

import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;

final class SaveChangesCallback implements SuccessListener {

	final GameScreen shop;

	SaveChangesCallback(GameScreen shop) {
		this.shop = shop;
	}

	@Override
	public void onSuccess() {
		String message = Strings.CHANGES_SAVED.getText();
			// ". " joins the two texts into one sentence sequence.
			message += ". " + Strings.WE_NEED_SOME_TIME.getText();
			Main.getGame().showRunnableMessage(message, new SaveChangesRunnable(this));
	}

}
