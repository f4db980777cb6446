/*
 * Validates a hide-levels toggle reply. It stores the new setting and sends the matching mode
 * packet: 1 for "on" and 0 for "off".
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.app.Main;

final class HideLevelsHandler implements ResponseValidator {

	private GameScreen shop;

	HideLevelsHandler(GameScreen shop) {
		this.shop = shop;
	}

	@Override
	public boolean validate(String text) {
		Gdx.app.debug("toggleHideLevels", text);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = new Json().fromJson(HashMap.class, text);
		if (!String.valueOf(map.get("status")).equals("200")) {
			return false;
		}
		// String.valueOf turns a missing value into the text "null". That text matches neither
		// branch, so the reply is rejected.
		String value = String.valueOf(map.get("value"));		
		if (value != null) {
			if (value.equals("on")) {
				// The setting is saved before the mode packet is sent, so both agree on the new
				// state.
				Main.getSettings().setHideLevels(true);
				PacketHandler.sendSetMode(1);
				return true;
			} else if (value.equals("off")) {
				Main.getSettings().setHideLevels(false);
				PacketHandler.sendSetMode(0);
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

}
