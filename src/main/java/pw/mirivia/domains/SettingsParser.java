/*
 * Parses a JSON price response with libGDX Json into a map and passes each value, as an int, to
 * the matching ShopPrices setter: first the current prices, then their "_normal" counterparts.
 * After four further keys parse, it runs the callback and stamps parent.lastFetchTime. Every value
 * goes through Integer.parseInt, so a missing key or a non-integer value throws
 * NumberFormatException and ends the call early.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.network.ResponseValidator;

/**
 * Prices update parsing handler.
 */
final class SettingsParser implements ResponseValidator {

    private ShopPrices parent;
    private Runnable callback;

    SettingsParser(ShopPrices parent, Runnable callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public final boolean validate(String response) {
        // Each get below casts its value to String, so a value parsed as another type throws
        // ClassCastException.
        HashMap<String, String> hashMap = (HashMap<String, String>) new Json().fromJson(HashMap.class, response);
        // Setters apply one at a time, so a failure partway leaves earlier prices updated and
        // later ones unchanged. Example: "150" sets 150, while "150.0" or a missing key throws
        // here.
        parent.setNickSkinCreate(Integer.parseInt(hashMap.get("nickskin_create")));
        parent.setNickSkinEdit(Integer.parseInt(hashMap.get("nickskin_edit")));
        parent.setNickSkinUpgrade(Integer.parseInt(hashMap.get("nickskin_upgrade")));
        parent.setNickSkinHdCreate(Integer.parseInt(hashMap.get("nickskinhd_create")));
        parent.setNickSkinHdEdit(Integer.parseInt(hashMap.get("nickskinhd_edit")));
        parent.setNickPassCreate(Integer.parseInt(hashMap.get("nickpass_create")));
        parent.setNickPassEdit(Integer.parseInt(hashMap.get("nickpass_edit")));
        parent.setClanSkinCreate(Integer.parseInt(hashMap.get("clanskin_create")));
        parent.setClanSkinEdit(Integer.parseInt(hashMap.get("clanskin_edit")));
        parent.setClanPassCreate(Integer.parseInt(hashMap.get("clanpass_create")));
        parent.setClanPassEdit(Integer.parseInt(hashMap.get("clanpass_edit")));
        parent.setInvisibleNickCreate(Integer.parseInt(hashMap.get("invisiblenick_create")));
        parent.setRotatingSkinCreate(Integer.parseInt(hashMap.get("rotatingskin_create")));
        parent.setNickSkinCreateNormal(Integer.parseInt(hashMap.get("nickskin_create_normal")));

        parent.setNickSkinEditNormal(Integer.parseInt(hashMap.get("nickskin_edit_normal")));
        parent.setNickSkinUpgradeNormal(Integer.parseInt(hashMap.get("nickskin_upgrade_normal")));
        parent.setNickSkinHdCreateNormal(Integer.parseInt(hashMap.get("nickskinhd_create_normal")));
        parent.setNickSkinHdEditNormal(Integer.parseInt(hashMap.get("nickskinhd_edit_normal")));
        parent.setNickPassCreateNormal(Integer.parseInt(hashMap.get("nickpass_create_normal")));
        parent.setNickPassEditNormal(Integer.parseInt(hashMap.get("nickpass_edit_normal")));
        parent.setClanSkinCreateNormal(Integer.parseInt(hashMap.get("clanskin_create_normal")));
        parent.setClanSkinEditNormal(Integer.parseInt(hashMap.get("clanskin_edit_normal")));
        parent.setClanPassCreateNormal(Integer.parseInt(hashMap.get("clanpass_create_normal")));
        parent.setClanPassEditNormal(Integer.parseInt(hashMap.get("clanpass_edit_normal")));
        parent.setInvisibleNickCreateNormal(Integer.parseInt(hashMap.get("invisiblenick_create_normal")));
        parent.setRotatingSkinCreateNormal(Integer.parseInt(hashMap.get("rotatingskin_create_normal")));
        // These values are only validated, not stored
        Integer.parseInt(hashMap.get("itemtransfer"));
        Integer.parseInt(hashMap.get("ptstransfer_percent"));
        Integer.parseInt(hashMap.get("ptstransfer_minimum_to_send"));
        Integer.parseInt(hashMap.get("cashback_stickers"));

        // The callback runs before lastFetchTime is updated, so it still sees the previous fetch
        // time.
        callback.run();
        parent.lastFetchTime = System.currentTimeMillis();
        // Returns true on every completed parse; failures surface only as exceptions.
        return true;
    }
}
