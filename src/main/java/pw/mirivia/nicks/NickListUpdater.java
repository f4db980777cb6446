package pw.mirivia.nicks;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pw.mirivia.network.ConnectionManager;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.HttpRequest;
import pw.mirivia.network.ResponseValidator;

/**
 * Downloads the nick, skin, sticker and clan lists from engine/formobile/ on a random mirror and
 * hands them to the catalog. Each list's validator starts the next list, so one pass of the main
 * chain runs stickers, personal skins, HD skins, animated, invisible, transparent, rotating, joint
 * config, square, multi, sticker sets, tags and extended sets; the clan lists form a second chain
 * and the colored chat nicks a third.
 */
public final class NickListUpdater {

	/** A quoted text, or a bare number that is not part of a word. */
	private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|'([^']*)'|(?<![\\w.])(-?\\d+)(?![\\w.])");

	final ItemCatalog cache;

	NickListUpdater(ItemCatalog cache) {
		this.cache = cache;
	}

	public final void refreshAll() {
		updateStickers();
		updateClansIds();
		updateColoredChatNicks();
	}

	private static void send(String url, String file, ResponseValidator validator, ErrorListener errorListener) {
		HttpRequest request = new HttpRequest("GET", url + "engine/formobile/" + file);
		request.setValidator(validator);
		request.setErrorListener(errorListener);
		request.send();
	}

	final void updateStickers() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "sticker_management.txt", new StickerManagementResponse(this, url), new StickerManagementFailure(this, url));
	}

	final void updateServerskinsPers() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "serverskins_pers_nocode_case.txt", new ServerSkinsPersResponse(this, url), new SkinsErrorHandler(this, url));
	}

	final void updateServerskinsPersHD() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "serverskinsHD_pers_nocode_case.txt", new ServerSkinsHdResponse(this, url), new ServerSkinsHdFailure(this, url));
	}

	final void updateAnimatedNicks() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "animated_new.js", new AnimatedNicksParser(this, url), new NicksIdsFailureHandler(this, url));
	}

	final void updateInvisibleNicks() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "invisiblenicks.js", new InvisibleNicksHandler(this, url), new InvisibleNicksErrorHandler(this, url));
	}

	final void updateTransparentNicks() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "transparentnicks.js", new TransparentNicksHandler(this, url), new TransparentNicksErrorHandler(this, url));
	}

	final void updateRotatingNicks() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "rotatingskins.js", new RotatingNicksHandler(this, url), new RotatingNicksFailureHandler(this, url));
	}

	final void updateBattleRatingServers() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "battleratingservers.txt", new JointConfigSuccessHandler(this, url), new JointConfigFailureHandler(this, url));
	}

	final void updateSquareSkins() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "squareskins_json.txt", new SquareSkinsSuccessHandler(this, url), new SquareSkinsFailureHandler(this, url));
	}

	final void updateMultiSkins() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "multiskins_json.txt", new MultiSkinsSuccessHandler(this, url), new MultiSkinsFailureHandler(this, url));
	}

	final void updateStickerSets() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "sticker_sets.txt", new StickerSetsSuccessHandler(this, url), new StickerSetsFailureHandler(this, url));
	}

	final void updateStickerSetsTags() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "sticker_sets_tags.txt", new StickerSetsCategoriesSuccessHandler(this, url), new StickerSetsCategoriesFailureHandler(this, url));
	}

	final void updateStickerSetsExtended() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "sticker_sets_extended.txt", new StickerSetsResponse(this, url), new StickerSetsFailure(this, url));
	}

	final void updateClansIds() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "clansidsmobile.txt", new ClanIdsResponse(this, url), new ClanIdsFailure(this, url));
	}

	final void updateServerskinsClan() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "serverskins_clan_nocode.txt", new ServerSkinsClanResponse(this, url), new ServerSkinsClanFailure(this, url));
	}

	final void updateClanTransparentNicks() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "clantransparentnicks.js", new ClanTransparentNicksResponse(this, url), new ClanTransparentNicksFailure(this, url));
	}

	final void updateColoredChatNicks() {
		final String url = ConnectionManager.randomServerTag();
		send(url, "coloredchatnicks.txt", new ColoredChatNicksResponse(this, url), new ColoredChatNicksFailure(this, url));
	}

	/**
	 * Every quoted text and bare number of the text, in order; quotes are dropped, so "a":5 and
	 * 'a','5' both give a, 5.
	 */
	private static Array<String> tokens(String text) {
		Array<String> tokens = new Array<>();
		Matcher matcher = TOKEN.matcher(text);
		while (matcher.find()) {
			tokens.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
		}
		return tokens;
	}

	/** Pairs of nick and skin id, for example {"nick":12}. */
	static ObjectMap<String, Integer> parseSkins(String text) {
		Array<String> tokens = tokens(text);
		ObjectMap<String, Integer> skins = new ObjectMap<>();
		for (int i = 0; i + 1 < tokens.size; i += 2) {
			skins.put(tokens.get(i), Integer.parseInt(tokens.get(i + 1)));
		}
		return skins;
	}

	/** Pairs of clan id and prefix, for example {"12":"ABC"}. */
	static ObjectMap<Integer, String> parseClans(String text) {
		Array<String> tokens = tokens(text);
		ObjectMap<Integer, String> clans = new ObjectMap<>();
		for (int i = 0; i + 1 < tokens.size; i += 2) {
			clans.put(Integer.parseInt(tokens.get(i)), tokens.get(i + 1));
		}
		return clans;
	}

	/** Every number of the text, quoted or not. */
	static IntArray parseIds(String text) {
		Array<String> tokens = tokens(text);
		IntArray ids = new IntArray(tokens.size);
		for (String token : tokens) {
			ids.add(Integer.parseInt(token.trim()));
		}
		return ids;
	}

	static IntArray parseClanIds(String text) {
		return parseIds(text);
	}

	/**
	 * The quoted names of the text; a text without quotes is read as a list split by commas and
	 * line breaks, for example a,b or [a, b]; brackets and braces are dropped.
	 */
	static Array<String> parseNicks(String text) {
		Array<String> nicks = new Array<>();
		Matcher matcher = TOKEN.matcher(text);
		while (matcher.find()) {
			if (matcher.group(3) == null) {
				nicks.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
			}
		}
		if (nicks.size == 0) {
			for (String nick : text.replaceAll("[\\[\\]{}]", "").split("[,;\\r\\n]+")) {
				if (nick.trim().length() > 0) {
					nicks.add(nick.trim());
				}
			}
		}
		return nicks;
	}

	static Array<String> parseServers(String text) {
		return parseNicks(text);
	}

	/** The quoted texts of one part, in order. */
	final Array<String> parseNames(String text) {
		Array<String> names = new Array<>();
		Matcher matcher = TOKEN.matcher(text);
		while (matcher.find()) {
			if (matcher.group(3) == null) {
				names.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
			}
		}
		return names;
	}

	/** The bare numbers of one part, in order, so that they pair with parseNames by index. */
	final IntArray parseValues(String text) {
		IntArray values = new IntArray();
		Matcher matcher = TOKEN.matcher(text);
		while (matcher.find()) {
			if (matcher.group(3) != null) {
				values.add(Integer.parseInt(matcher.group(3)));
			}
		}
		return values;
	}

	/**
	 * The JSON sets, each an object (or keyed by its id) with id, title, price, private, tags,
	 * categories (ids as an array or a text) and category; tags and categories name the loaded
	 * tiers.
	 */
	final Array<StickerSet> parseStickerSets(String text) {
		Array<StickerSet> sets = new Array<>();
		for (JsonValue value = new JsonReader().parse(text).child; value != null; value = value.next) {
			ObjectSet<HudSkin> tags = new ObjectSet<>();
			ObjectSet<HudSkin> categories = new ObjectSet<>();
			for (int i = 0, ids[] = tierIds(value.get("tags")); i < ids.length; i++) {
				if (cache.getTier(ids[i]) != null) {
					tags.add(cache.getTier(ids[i]));
				}
			}
			for (int i = 0, ids[] = tierIds(value.get("categories")); i < ids.length; i++) {
				if (cache.getTierByLevel(ids[i]) != null) {
					categories.add(cache.getTierByLevel(ids[i]));
				}
			}
			StickerSet set = new StickerSet(value.has("id") ? value.getInt("id") : Integer.parseInt(value.name), value.getString("title", ""),
					value.getInt("price", 0), value.get("private") != null && !value.getString("private").matches("0|false|"), tags, categories);
			set.setCategory(value.getInt("category", 0));
			sets.add(set);
		}
		return sets;
	}

	private static int[] tierIds(JsonValue value) {
		if (value == null) {
			return new int[0];
		}
		return value.isArray() ? value.asIntArray() : parseIds(value.asString()).toArray();
	}
}
