/*
 * Validates a favourite-toggle reply. On status "200", it flags matching shop entries: skins by
 * nick get their favourite flag, and clans by prefix get their enabled flag. Both updates use the
 * opposite of remove.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.Skin2;

final class FavToggleHandler implements ResponseValidator {

	private GameScreen shop;
	private Skin2 skin;
	private boolean remove;
	private Clan clanSkin;

	FavToggleHandler(GameScreen shop, Skin2 skin, boolean remove, Clan clanSkin) {
		this.shop = shop;
		this.skin = skin;
		this.remove = remove;
		this.clanSkin = clanSkin;
	}

	@Override
	public boolean validate(String text) {
		Gdx.app.debug("toggleFavRequest", text);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = new Json().fromJson(HashMap.class, text);
		// Non-"200" status returns false and changes no entries.
		if (!String.valueOf(map.get("status")).equals("200")) {
			return false;
		}
		if (skin != null) {
			// Every skin with a matching nick is updated, not just the first. A null skin skips
			// this loop entirely.
			for (int i = 0; i < shop.skins.size; i++) {
				Skin2 s = (Skin2) shop.skins.get(i);
				if (s.getNick().equals(skin.getNick())) {
					s.setInFavorites(!remove);
				}
			}	
		}
		if (clanSkin != null) {
			for (int i = 0; i < shop.clans.size; i++) {
				Clan clanI = (Clan) shop.clans.get(i);
				if (clanI.getPrefix().equals(clanSkin.getPrefix())) {
					// For example, remove true disables the clan and remove false enables it.
					clanI.setEnabled(!remove);
				}
			}			
		}
		return true;
	}

}
