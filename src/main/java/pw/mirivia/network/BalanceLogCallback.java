/*
 * Parses a server response as JSON into a map and, when it carries a balancelog array, rebuilds
 * the screen's balance log from that array.
 */
package pw.mirivia.network;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

final class BalanceLogCallback implements ResponseValidator {

	private GameScreen screen;

	BalanceLogCallback(final GameScreen screen1) {
		this.screen = screen1;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean validate(final String probeText) {
		final Json json = new Json();
		final HashMap<String, Object> data = (HashMap<String, Object>) json.fromJson(HashMap.class, probeText);
		if (data.containsKey("balancelog")) {
			final Array messages = (Array) data.get("balancelog");
			// Cleared before parsing, so entries from any earlier response are dropped.
			this.screen.balanceLog.clear();
			GameScreen.parseBalanceLog(this.screen, messages);
		}
		// Returns true whether or not the key was present.
		return true;
	}
}
