/*
 * Turns a prices response into ShopPrices values. The body is parsed as a JSON object into a
 * HashMap, and each price key is read as an integer and passed to its setter. The instance is then
 * marked loaded and given the fetch time. A missing key or a non-numeric value makes
 * Integer.parseInt throw before loaded is set, so loaded and lastFetchTime keep their old values,
 * though setters already called have taken effect.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.network.ResponseValidator;

/**
 * Parses the prices JSON into shop prices.
 * 
 *
 */
final class PricesJsonHandler implements ResponseValidator {

	/**
	 * Link to object
	 */
	private ShopPrices prices;
	
	/**
	 * Creates new handler
	 * @param pricesInstance
	 */
	PricesJsonHandler(ShopPrices pricesInstance) {
		this.prices = pricesInstance;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean validate(final String responseText) {
		/*
		 * Parse json
		 * Used by Gdx.JSON
		 */
		Json json = new Json();
		// The raw HashMap.class target is why the cast is unchecked; values are only used as
		// strings when they reach Integer.parseInt.
		HashMap<String, String> parsedData = (HashMap<String, String>) json.fromJson(HashMap.class, responseText);
		/*
		 * Save parsed data
		 */
		this.prices.setNickSkinCreate(Integer.parseInt(parsedData.get("nickskin_create")));
		this.prices.setNickSkinEdit(Integer.parseInt(parsedData.get("nickskin_edit")));
		this.prices.setNickSkinUpgrade(Integer.parseInt(parsedData.get("nickskin_upgrade")));
		this.prices.setNickSkinHdCreate(Integer.parseInt(parsedData.get("nickskinhd_create")));
		this.prices.setNickSkinHdEdit(Integer.parseInt(parsedData.get("nickskinhd_edit")));
		this.prices.setNickPassCreate(Integer.parseInt(parsedData.get("nickpass_create")));
		this.prices.setNickPassEdit(Integer.parseInt(parsedData.get("nickpass_edit")));
		this.prices.setClanSkinCreate(Integer.parseInt(parsedData.get("clanskin_create")));
		this.prices.setClanSkinEdit(Integer.parseInt(parsedData.get("clanskin_edit")));
		this.prices.setClanPassCreate(Integer.parseInt(parsedData.get("clanpass_create")));
		this.prices.setClanPassEdit(Integer.parseInt(parsedData.get("clanpass_edit")));
		this.prices.setInvisibleNickCreate(Integer.parseInt(parsedData.get("invisiblenick_create")));
		this.prices.setRotatingSkinCreate(Integer.parseInt(parsedData.get("rotatingskin_create")));
		// The _normal keys fill the second set of fields; ShopPrices.hasChanges compares each with
		// its counterpart above, so a discounted price of 80 against a normal 100 reports a
		// change.
		this.prices.setNickSkinCreateNormal(Integer.parseInt(parsedData.get("nickskin_create_normal")));
		this.prices.setNickSkinEditNormal(Integer.parseInt(parsedData.get("nickskin_edit_normal")));
		this.prices.setNickSkinUpgradeNormal(Integer.parseInt(parsedData.get("nickskin_upgrade_normal")));
		this.prices.setNickSkinHdCreateNormal(Integer.parseInt(parsedData.get("nickskinhd_create_normal")));
		this.prices.setNickSkinHdEditNormal(Integer.parseInt(parsedData.get("nickskinhd_edit_normal")));
		this.prices.setNickPassCreateNormal(Integer.parseInt(parsedData.get("nickpass_create_normal")));
		this.prices.setNickPassEditNormal(Integer.parseInt(parsedData.get("nickpass_edit_normal")));
		this.prices.setClanSkinCreateNormal(Integer.parseInt(parsedData.get("clanskin_create_normal")));
		this.prices.setClanSkinEditNormal(Integer.parseInt(parsedData.get("clanskin_edit_normal")));
		this.prices.setClanPassCreateNormal(Integer.parseInt(parsedData.get("clanpass_create_normal")));
		this.prices.setClanPassEditNormal(Integer.parseInt(parsedData.get("clanpass_edit_normal")));
		this.prices.setInvisibleNickCreateNormal(Integer.parseInt(parsedData.get("invisiblenick_create_normal")));
		this.prices.setRotatingSkinCreateNormal(Integer.parseInt(parsedData.get("rotatingskin_create_normal")));
		/*
		 * Transfer values, parsed but not stored
		 */
		Integer.parseInt(parsedData.get("itemtransfer"));
		// Though their results are discarded, these parses still throw on a missing or non-numeric
		// value, so the response is accepted only if these keys are present too.
		Integer.parseInt(parsedData.get("ptstransfer_percent"));
		Integer.parseInt(parsedData.get("ptstransfer_minimum_to_send"));
		/*
		 * Cashback, parsed but not stored
		 */
		Integer.parseInt(parsedData.get("cashback_stickers"));
		// Reached only after every parse above succeeded; ShopPrices.hasChanges returns false
		// while this flag is false.
		prices.loaded = true;
		// ShopPrices.refresh skips any new request made within one minute of this time.
		prices.lastFetchTime = System.currentTimeMillis();
		return true;
	}
}
