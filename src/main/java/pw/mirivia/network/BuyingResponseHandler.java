/*
 * Handles the server's reply to a purchase. It checks the status, updates the shop balance, then
 * builds a Skin2 or a Clan from the "newobject" JSON. A bought item whose nick or prefix is
 * already listed replaces that entry in place; otherwise it is appended. In either case it goes to
 * the media store, and main-thread work is queued afterwards. When skinName is set, that work
 * copies a local test skin file. When only a texture is given, it caches the texture as the item's
 * image.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.Skin2;

final class BuyingResponseHandler implements ResponseValidator {

	private GameScreen shop;
	final Texture texture;
	/**
	 * When non-null, the nick-skin path copies the local test skin of this name instead of caching
	 * the texture.
	 */
	final String skinName;

	BuyingResponseHandler(GameScreen shop, Texture texture, String skinName) {
		this.shop = shop;
		this.texture = texture;
		this.skinName = skinName;
	}

	@Override
	public boolean validate(String text) {
		Gdx.app.debug("buyingRequest", text);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = new Json().fromJson(HashMap.class, text);
		// A rejected status or description ends the call with false before any shop state changes.
		if (!GameScreen.checkStatus(shop,
				String.valueOf(map.get("status")), (String) map.get("descr"))) {
			return false;
		}
		// The balance is replaced only when the reply carries "newbalance"; otherwise the previous
		// value stays.
		if (map.containsKey("newbalance")) {
			shop.balance = String.valueOf(map.get("newbalance"));			
		}
		// The cast relies on the JSON parser keeping the nested "newobject" as a JsonValue.
		JsonValue jobj = (JsonValue) map.get("newobject");
		String title = jobj.getString("title", "");
		String type = jobj.getString("type", "");
		boolean invisible = jobj.getBoolean("invisible", false);
		boolean rotating = jobj.getBoolean("rotating", false);
		boolean publicInvisibleNick = jobj.getBoolean("publicinvisiblenick", false);
		boolean transparent = jobj.getBoolean("transparent", false);
        // Each read has a default, so a missing key gives an empty string, false or 0 rather than
        // failing.
        int stickerSet = jobj.getInt("stickerset", 0);
        String actualPass = jobj.getString("actualpass", "");
        int actualSkin = jobj.getInt("actualskin", 0);
        int pass = jobj.getInt("pass", 0);
        
        if (type.equals("nickskin") || type.equals("nickskinhd")) {        
        	// Either flag hides the skin. For example, invisible false and publicinvisiblenick
        	// true give hidden true.
        	boolean hidden = invisible || publicInvisibleNick;
        	Skin2 newSkin = new Skin2(title, pass, actualSkin, actualPass, hidden, rotating, transparent, stickerSet,
        			type.equals("nickskinhd"), false);
        	
			// Only the first skin with the same nick is replaced. Removing and inserting at index
			// j keeps its position in the list.
			for (int j = 0; j < shop.skins.size; j++) {
				Skin2 s = (Skin2) shop.skins.get(j);
				if (s.getNick().equals(newSkin.getNick())) {
					shop.skins.removeIndex(j);
					shop.skins.insert(j, newSkin);		
					Main.getMediaStore().putProfile(newSkin);
					
					// Texture caching and the file copy never both run, because the copy takes
					// priority whenever skinName is set.
					if (texture != null && skinName == null) {
						ThreadUtil.runOnMainThread(new NickSkinPreviewUpdater(this, newSkin));
					}
					if (skinName != null) {
						ThreadUtil.runOnMainThread(new SkinCopyRunnable(this, actualSkin));
					}
					return true;
				}
			}		
			
			// No existing nick matched, so the new skin goes at the end of the list.
			shop.skins.add(newSkin);			
			Main.getMediaStore().putProfile(newSkin);		
			
			if (texture != null && skinName == null) {
				ThreadUtil.runOnMainThread(new NickSkinIconRefresher(this, newSkin));
			}			
			if (skinName != null) {
				ThreadUtil.runOnMainThread(new SkinCopyTask(this, actualSkin));
			}
			
			return true;
        } else if (type.equals("clanskin")) {
        	Clan clanSkin = new Clan(title, pass, actualSkin, actualPass, 0,
        			transparent, false);        	
        	
        	// Clans are matched by prefix and replaced at the same index, as with skins.
        	for (int j = 0; j < shop.clans.size; j++) {
				Clan s = (Clan) shop.clans.get(j);
				if (s.getPrefix().equals(clanSkin.getPrefix())) {
					shop.clans.removeIndex(j);
					shop.clans.insert(j, clanSkin);		
					Main.getMediaStore().addCategory(clanSkin);					
					if (texture != null) {
						ThreadUtil.runOnMainThread(new ClanSkinIconUpdater(this, clanSkin));
					}
					return true;
				}
			}		        	
        	shop.clans.add(clanSkin);			
			Main.getMediaStore().addCategory(clanSkin);			
			if (texture != null) {
				ThreadUtil.runOnMainThread(new ClanSkinPreviewUpdater(this, clanSkin));
			}
			
			return true;
        } else {
        	// An unrecognised type returns false even though the balance may already have been
        	// updated above.
        	return false;
        }
	}

}
