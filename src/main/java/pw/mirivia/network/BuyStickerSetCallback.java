/*
 * Processes the server's reply to a sticker-set purchase. It parses the JSON and lets
 * GameScreen.checkStatus judge the status and descr. On success it updates the balance, adds the
 * set to the owned list and shows a purchase message whose follow-up task receives the cashback
 * amount. A failed check returns false without touching the balance or the sets.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.Strings;

final class BuyStickerSetCallback implements ResponseValidator {

	private GameScreen screen;

	private StickerSet stickerSet;

	BuyStickerSetCallback(final GameScreen screen1, final StickerSet stickerSet1) {
		this.screen = screen1;
		this.stickerSet = stickerSet1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean validate(final String probeText) {
		Gdx.app.debug("buyingRequest", probeText);
		final Json json = new Json();
		final HashMap<String, Object> data = (HashMap<String, Object>) json.fromJson(HashMap.class, probeText);
		// String.valueOf turns a missing status into the text "null" rather than a null reference.
		final String statusStr = String.valueOf(data.get("status"));
		if (GameScreen.checkStatus(this.screen, statusStr, (String) data.get("descr"))) {
			if (data.containsKey("newbalance")) {
				this.screen.balance = String.valueOf(data.get("newbalance"));
			}
			this.screen.stickerSets.add(this.stickerSet);
			int cashback = 0;
			if (data.containsKey("cashback")) {
				// The value is read as a float and truncated, so 12.7 becomes 12. Non-numeric text
				// throws NumberFormatException.
				cashback = Float.valueOf(String.valueOf(data.get("cashback"))).intValue();
			}
			Main.getGame().showRunnableMessage(Strings.ITEM_PURCHASED.get(), new BuyStickerSetCashbackTask(this, cashback));
			return true;
		}
		return false;
	}
}
