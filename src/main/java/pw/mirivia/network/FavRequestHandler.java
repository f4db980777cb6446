/*
 * Validates the reply to a server-favourite toggle. When the status is "200", it adds or removes
 * requestId as a tag on the local profile, depending on remove.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.app.Main;

final class FavRequestHandler implements ResponseValidator {

	private GameScreen shop;
	private String requestId;
	private boolean remove;

	FavRequestHandler(GameScreen shop, String requestId, boolean remove) {
		this.shop = shop;
		this.requestId = requestId;
		this.remove = remove;
	}

	@Override
	public boolean validate(String text) {
		Gdx.app.debug("toggleFavServerRequest", text);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = new Json().fromJson(HashMap.class, text);
		// Only a status whose text is exactly "200" counts as success. Anything else, including a
		// missing status, returns false.
		if (!String.valueOf(map.get("status")).equals("200")) {
			return false;
		}
		// With a null requestId the reply is still accepted, but the profile is left unchanged.
		if (requestId != null) {
			if (!remove) {
				Main.getProfile().addTag(requestId);
			} else {
				Main.getProfile().removeTag(requestId);
			}
		}
		return true;
	}

}
