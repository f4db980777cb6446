/*
 * Handles the reply to a sticker-set sale. It parses the JSON and checks the status and descr
 * through GameScreen.checkStatus. On success it updates the balance, removes the set and shows a
 * confirmation that leads back to the store. When the check fails it returns false and changes
 * nothing here.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.Strings;

final class SellStickerSetCallback implements ResponseValidator {

	private GameScreen screen;

	private StickerSet stickerSet;

	SellStickerSetCallback(final GameScreen screen1, final StickerSet stickerSet1) {
		this.screen = screen1;
		this.stickerSet = stickerSet1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean validate(final String probeText) {
		Gdx.app.debug("sellstickersetRequest", probeText);
		final Json json = new Json();
		final HashMap<String, Object> data = (HashMap<String, Object>) json.fromJson(HashMap.class, probeText);
		if (GameScreen.checkStatus(this.screen, String.valueOf(data.get("status")), (String) data.get("descr"))) {
			// The balance is replaced only when the reply carries newbalance; otherwise the shown
			// value stays as it was.
			if (data.containsKey("newbalance")) {
				this.screen.balance = String.valueOf(data.get("newbalance"));
			}
			// The true argument makes removal compare by identity, so only this exact StickerSet
			// instance is removed, and only its first occurrence.
			this.screen.stickerSets.removeValue(this.stickerSet, true);
			Main.getGame().showRunnableMessage(Strings.STICKER_SET_DELETED_OK.get(), new SellStickerSetDoneTask(this));
			return true;
		}
		return false;
	}
}
