/*
 * Handles a purchase reply the same way as the skinName-less path of the other buying handler. It
 * checks the status, updates the balance, and replaces or appends a Skin2 or Clan built from
 * "newobject". It registers the item with the media store. When a texture was supplied, it queues
 * a main-thread task to cache that texture for the item.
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

final class BuyingResponseHandlerB implements ResponseValidator {

	private GameScreen shop;
	final Texture texture;

	BuyingResponseHandlerB(GameScreen shop, Texture texture) {
		this.shop = shop;
		this.texture = texture;
	}

	@Override
	public boolean validate(String textResponse) {
		Gdx.app.debug("buyingRequest", textResponse);
		@SuppressWarnings("unchecked")
		HashMap<String, Object> map = new Json().fromJson(HashMap.class, textResponse);
		// On a rejected status the method returns false, leaving balance and lists untouched.
		if (!GameScreen.checkStatus(shop,
				String.valueOf(map.get("status")), (String) map.get("descr"))) {
			return false;
		}
		// A missing "newbalance" keeps the current balance text.
		if (map.containsKey("newbalance")) {
			shop.balance = String.valueOf(map.get("newbalance"));			
		}
		JsonValue jobj = (JsonValue) map.get("newobject");
		String title = jobj.getString("title", "");
		String type = jobj.getString("type", "");
		boolean invisible = jobj.getBoolean("invisible", false);
		boolean rotating = jobj.getBoolean("rotating", false);
		boolean publicInvisibleNick = jobj.getBoolean("publicinvisiblenick", false);
		boolean transparent = jobj.getBoolean("transparent", false);
        // Absent keys fall back to an empty string, false or 0.
        int stickerSet = jobj.getInt("stickerset", 0);
        String actualPass = jobj.getString("actualpass", "");
        int actualSkin = jobj.getInt("actualskin", 0);
        int pass = jobj.getInt("pass", 0);
        
        if (type.equals("nickskin") || type.equals("nickskinhd")) {        
        	// The skin is hidden if either invisibility flag is true.
        	boolean hidden = invisible || publicInvisibleNick;
        	Skin2 newSkin = new Skin2(title, pass, actualSkin, actualPass, hidden, rotating, transparent, stickerSet,
        			type.equals("nickskinhd"), false);
			// Replacement happens at the first nick match and keeps that entry's index. The method
			// returns right after, so later duplicates are left alone.
			for (int j = 0; j < shop.skins.size; j++) {
				Skin2 s = (Skin2) shop.skins.get(j);
				if (s.getNick().equals(newSkin.getNick())) {
					shop.skins.removeIndex(j);
					shop.skins.insert(j, newSkin);		
					Main.getMediaStore().putProfile(newSkin);
					if (texture != null) {
						ThreadUtil.runOnMainThread(new SkinTextureCacheTask(this, newSkin));
					}
					return true;
				}
			}		
			
			// Reached only when no nick matched, so the skin is appended.
			shop.skins.add(newSkin);			
			Main.getMediaStore().putProfile(newSkin);		
			if (texture != null) {
				ThreadUtil.runOnMainThread(new SkinTextureCacheTaskAlt(this, newSkin));
			}
			
			return true;
        } else if (type.equals("clanskin")) {        
        	Clan clanSkin = new Clan(title, pass, actualSkin, actualPass, 0,
        			transparent, false);        	
        	// Clans are matched by prefix. The first match is swapped in place and the method
        	// returns.
        	for (int j = 0; j < shop.clans.size; j++) {
				Clan s = (Clan) shop.clans.get(j);
				if (s.getPrefix().equals(clanSkin.getPrefix())) {
					shop.clans.removeIndex(j);
					shop.clans.insert(j, clanSkin);		
					Main.getMediaStore().addCategory(clanSkin);					
					if (texture != null) {
						ThreadUtil.runOnMainThread(new ClanTextureCacheTask(this, clanSkin));
					}
					return true;
				}
			}		
        	shop.clans.add(clanSkin);			
			Main.getMediaStore().addCategory(clanSkin);			
			if (texture != null) {
				ThreadUtil.runOnMainThread(new ClanTextureCacheTaskAlt(this, clanSkin));
			}
			
			return true;
        } else {
        	// Any other type yields false, though a new balance may already have been stored.
        	return false;
        }
	}

}
