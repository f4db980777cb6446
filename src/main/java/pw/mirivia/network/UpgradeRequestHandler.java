/*
 * Handles the reply to a skin upgrade. After a status check, it updates the balance and reads the
 * new skin id. Every shop skin with the given nick is marked HD and moved to that id. When a
 * texture was supplied, a main-thread task caches it under the new id.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.nicks.Skin2;

final class UpgradeRequestHandler implements ResponseValidator {

	private GameScreen shop;
	private String skinName;
	final Texture texture;

	UpgradeRequestHandler(GameScreen shop, String skinName, Texture texture) {
		this.shop = shop;
		this.skinName = skinName;
		this.texture = texture;
	}

	@Override
	public boolean validate(String text) {
		Gdx.app.debug("upgradeRequest", text);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = new Json().fromJson(HashMap.class, text);
		// A rejected status stops here with false, before the balance or skins change.
		if (!GameScreen.checkStatus(shop,
				String.valueOf(map.get("status")), (String) map.get("descr"))) {
			return false;
		}
		// The balance text changes only when the reply includes "newbalance".
		if (map.containsKey("newbalance")) {
			shop.balance = String.valueOf(map.get("newbalance"));			
		}
		String objectType = String.valueOf(map.get("objecttype"));
		// A missing "newskinid" becomes the text "null", which parseInt rejects with a
		// NumberFormatException.
		final int boughtSkinId = Integer.parseInt(String.valueOf(map.get("newskinid")));
		
		// All entries whose nick equals skinName are upgraded. If none match, the list is
		// unchanged but the method still returns true.
		for (int j = 0; j < shop.skins.size; j++) {
			Skin2 s = (Skin2) shop.skins.get(j);
			if (s.getNick().equals(skinName)) {
				// The HD flag is set before the id is reset to the purchased one.
				s.setHdSkin();
				s.resetSkinId(boughtSkinId);
			}
		}	
		
		// The cache update uses boughtSkinId, so the texture is stored under the upgraded id
		// rather than the old one.
		if (texture != null) {
			ThreadUtil.runOnMainThread(new SkinPreviewUpdater(this, boughtSkinId));
		}
		return true;
	}

}
