package stubs;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.ToLongFunction;

/**
 * Part of the stand-in for the game's servers (local runs and tests): the account service, i.e.
 * the form POSTs dispatched by their {@code action} field, with accounts, balances, bought items and
 * the statistics kept in memory. Statuses are the ones the client's checkStatus knows: "200" ok,
 * "402" unknown id, "403" wrong password, "405" missing data, "406" name taken, "453" no account
 * for this device yet; refusals whose reason the client shows from {@code descr} use
 * {@link #REFUSED} ("Not enough money" among them), and a top-up answers {@link #UNPAID}.
 */
final class AccountApi {

	/** The challenge tower: levels, phases a level, and the reward of level n (n times this, in coins). */
	static final int TOWER_LEVELS = 5;
	static final int TOWER_PHASES = 3;
	static final int TOWER_REWARD = 50;
	/** Coins on a new account, a transfer from the administration's account (the client shows its log line as the administration bonus). */
	static final int START_BALANCE = 500;
	static final String ADMINISTRATION = "1153205";
	/** Refusal with a reason in descr: not enough money, name taken, not owned. */
	static final String REFUSED = "701";
	/** A payment that was not received. */
	static final String UNPAID = "901";
	/** Prices in coins, served as prices.txt; the "_normal" prices equal these (no sale). */
	static final String[][] PRICES = {{"nickskin_create", "100"}, {"nickskin_edit", "20"}, {"nickskin_upgrade", "150"},
			{"nickskinhd_create", "250"}, {"nickskinhd_edit", "30"}, {"nickpass_create", "30"}, {"nickpass_edit", "10"},
			{"clanskin_create", "200"}, {"clanskin_edit", "30"}, {"clanpass_create", "30"}, {"clanpass_edit", "10"},
			{"invisiblenick_create", "50"}, {"rotatingskin_create", "50"}};
	/** The sticker-set catalogue: id, price; each set holds stickers id*10+1 .. id*10+9. */
	static final int[][] STICKER_SETS = {{1, 60}, {2, 80}, {3, 120}};
	/** The daily-bonus cards: id, type, value, English name, colour; an offer is three in a row, a reroll offers the next three. */
	static final String[][] BONUSES = {{"1", "pts", "50", "50 coins", "green"}, {"2", "exp_x", "2", "Double experience", "blue"},
			{"3", "1_roll", "0", "New cards", "purple"}, {"4", "pts", "100", "100 coins", "gold"}, {"5", "pts_x", "20", "+20% coins", "blue"},
			{"6", "exp_x", "3", "Triple experience", "purple"}};
	/** Achievement groups: id, parent id ("" for none), English name; the second is a subgroup of the first. */
	static final String[][] ACHIEVEMENT_GROUPS = {{"1", "", "Account"}, {"2", "1", "Play"}};
	/** Achievements (type i+1): group, English name; what each counts is in {@link #achievementValue}. */
	static final String[][] ACHIEVEMENTS = {{"1", "Coins spent"}, {"1", "Challenge levels finished"}, {"2", "Mass eaten"}, {"2", "Players eaten"}};
	/** The tiers of each achievement: required value and points, tier after tier. */
	static final int[][] ACHIEVEMENT_TIERS = {{50, 10, 200, 20, 1000, 50}, {0, 10, 2, 20, 4, 50}, {100, 10, 1000, 20, 10000, 50}, {0, 10, 4, 20}};

	static final class Item {
		String type;
		int id;
		String title;
		String pass = "";
		int skinId;
		int setId;
		boolean invisible;
		boolean rotating;
		boolean fav;
	}

	static final class Account {
		int id;
		String pass;
		String name;
		String masterName = "";
		String token = "";
		int balance;
		int spent;
		int pvpBalance;
		int rating = 1000;
		long eaten;
		boolean hideLevels;
		boolean lobbyInvis;
		int towerLevel = 1;
		int towerPhase = 1;
		/** The UTC day of the daily offer below, the first card of it in BONUSES, and the card chosen that day (0: none yet). */
		String bonusDay = "";
		int bonusOffer;
		int bonusChosen;
		final List<Item> items = new ArrayList<>();
		final List<Integer> stickerSets = new ArrayList<>();
		final List<String> favServers = new ArrayList<>();
		final List<String> log = new ArrayList<>();

		String shownName() {
			return masterName.length() > 0 ? masterName : name.length() > 0 ? name : "ID " + id;
		}

		int level() {
			return (int) Math.sqrt(eaten / 100.0);
		}
	}

	final Map<Integer, Account> accounts = new LinkedHashMap<>();
	/** Uploaded skin and clan images (PNG) by skin id. */
	final Map<Integer, byte[]> images = new HashMap<>();
	/** Best masses by stats file ("final/ffa1-stats-2026-01-31", "alltime/ffa1-alltime"...) and name. */
	final Map<String, Map<String, Long>> tops = new HashMap<>();
	/** Kills and deaths by server and account id. */
	final Map<String, Map<Integer, int[]>> fights = new HashMap<>();
	private int nextAccount = 1001;
	private int nextObject = 1;
	private int nextSkin = 5001;

	static int price(String key) {
		for (String[] price : PRICES) {
			if (price[0].equals(key)) {
				return Integer.parseInt(price[1]);
			}
		}
		return 0;
	}

	synchronized Account byToken(String token) {
		for (Account account : accounts.values()) {
			if (token.length() > 0 && token.equals(account.token)) {
				return account;
			}
		}
		return null;
	}

	/** The account if id and password match, else null. */
	synchronized Account login(String id, String pass) {
		Account account = accounts.get(parseInt(id));
		return account != null && account.pass.equals(pass) ? account : null;
	}

	/** The skin id shown for a nick in game: the nick skin bought under that name whose password matches. */
	synchronized int skinFor(String nick, String pass) {
		for (Account account : accounts.values()) {
			for (Item item : account.items) {
				if (!item.type.equals("clanskin") && item.title.equals(nick) && (item.pass.isEmpty() || item.pass.equals(pass))) {
					return item.skinId;
				}
			}
		}
		return 0;
	}

	synchronized void recordScore(String server, String name, long mass) {
		String day = LocalDate.now(ZoneOffset.UTC).toString();
		for (String key : new String[] {"final/" + server + "-stats-" + day, "currentyear/" + server + "-currentyear", "alltime/" + server + "-alltime"}) {
			tops.computeIfAbsent(key, k -> new HashMap<>()).merge(name, mass, Math::max);
		}
	}

	synchronized void recordFight(String server, Account killer, Account victim) {
		Map<Integer, int[]> byAccount = fights.computeIfAbsent(server, k -> new HashMap<>());
		if (killer != null) {
			byAccount.computeIfAbsent(killer.id, k -> new int[2])[0]++;
		}
		if (victim != null) {
			byAccount.computeIfAbsent(victim.id, k -> new int[2])[1]++;
		}
	}

	/** Answers one form POST; skinPng is the uploaded "skin" part, or null. */
	synchronized String post(Map<String, String> form, byte[] skinPng) {
		String action = form.getOrDefault("action", "");
		if (action.isEmpty() && form.containsKey("token") && form.containsKey("sum")) {
			return status(UNPAID, "Payment not received: the order " + form.get("sum") + " is unpaid.");
		}
		switch (action) {
		case "firstrun":
			return status("453", "new user");
		case "register":
			return register(form);
		case "monthlylevelstop":
		case "alltimelevelstop":
		case "topdonators":
			return rating(action, form.getOrDefault("id", ""));
		case "accountrating":
			return accountRating(form.getOrDefault("servername", ""), form.getOrDefault("id", ""));
		case "getachtop":
		case "getsingleachtop":
			return achievements(action, parseInt(form.getOrDefault("achid", "")));
		default:
			break;
		}
		Account account = accounts.get(parseInt(form.getOrDefault("id", "")));
		if (account == null) {
			return status("402", "ID not found");
		}
		if (!account.pass.equals(form.getOrDefault("pass", ""))) {
			return status("403", "Wrong password");
		}
		switch (action) {
		case "list":
			account.token = UUID.randomUUID().toString().replace("-", "");
			return loginReply(account);
		case "tynda":
			return JsonText.obj().put("status", "200").put("token", account.token).end();
		case "balance":
			return JsonText.obj().put("status", "200").put("balance", String.valueOf(account.balance)).end();
		case "balancelog":
			return JsonText.obj().put("status", "200").raw("balancelog", JsonText.array(account.log)).end();
		case "mastername":
			return masterName(account, form.getOrDefault("mastername", ""));
		case "gettowerdata":
			return tower(account);
		case "savedailyofferchoice":
			return chooseBonus(account, parseInt(form.getOrDefault("choice", "")));
		case "nextlevel":
			// Phase 0 is a finished level whose reward (coins) is taken here, opening the next level.
			if (account.towerPhase != 0) {
				return status(REFUSED, "Finish the level first");
			}
			account.towerPhase = 1;
			charge(account, -TOWER_REWARD * (account.towerLevel - 1), "Challenge reward, level " + (account.towerLevel - 1));
			return tower(account);
		case "create":
		case "edit":
			return buyItem(account, action, form, skinPng);
		case "upgrade":
			return upgrade(account, form, skinPng);
		case "favor_on":
		case "favor_off":
			for (Item item : account.items) {
				if (item.title.equals(form.getOrDefault("items", ""))) {
					item.fav = action.equals("favor_on");
				}
			}
			return status("200", "");
		case "favor_server_on":
			account.favServers.remove(form.getOrDefault("items", ""));
			account.favServers.add(form.getOrDefault("items", ""));
			return status("200", "");
		case "favor_server_off":
			account.favServers.remove(form.getOrDefault("items", ""));
			return status("200", "");
		case "hide_levels":
			account.hideLevels = !account.hideLevels;
			return JsonText.obj().put("status", "200").put("value", account.hideLevels ? "on" : "off").end();
		case "lobby_invis":
			account.lobbyInvis = !account.lobbyInvis;
			return JsonText.obj().put("status", "200").put("value", account.lobbyInvis ? "on" : "off").end();
		case "buystickerset":
		case "sellstickerset":
			return stickerSet(account, action, parseInt(form.getOrDefault("setid", "")));
		default:
			return status("401", "Unknown action " + action);
		}
	}

	/** Today's daily offer: the chosen card once one was taken, else the three cards to pick from. */
	private static String bonusOffer(Account account) {
		if (!account.bonusDay.equals(LocalDate.now(ZoneOffset.UTC).toString())) {
			account.bonusDay = LocalDate.now(ZoneOffset.UTC).toString();
			account.bonusOffer = 0;
			account.bonusChosen = 0;
		}
		if (account.bonusChosen > 0) {
			return JsonText.obj().raw("already_chosen", "true").raw("chosen_bonus", bonusCard(BONUSES[account.bonusChosen - 1])).end();
		}
		List<String> cards = new ArrayList<>();
		for (int i = account.bonusOffer; i < account.bonusOffer + 3; i++) {
			cards.add(bonusCard(BONUSES[i % BONUSES.length]));
		}
		return JsonText.obj().put("bonus_count", "3").raw("data", JsonText.array(cards)).end();
	}

	private static String bonusCard(String[] bonus) {
		String text = bonus[3] + (bonus[1].equals("1_roll") ? ": three other cards" : bonus[1].equals("pts") ? " to your balance" : " for one hour");
		return JsonText.obj().put("bid", bonus[0]).put("type", bonus[1]).put("name_en", bonus[3]).put("name_ru", bonus[3])
				.put("var1text_en", bonus[3]).put("var1text_ru", bonus[3]).put("var2text_en", "").put("var2text_ru", "")
				.put("desc_en", text).put("desc_ru", text).put("weight", "1").put("color", bonus[4]).put("var1", bonus[2])
				.put("var2", "0").put("var3", "0").put("endtext_en", text).put("endtext_ru", text).end();
	}

	/** Takes a card of today's offer: coins go to the balance, a reroll offers the next three cards; one card a day. */
	private String chooseBonus(Account account, int choice) {
		bonusOffer(account);
		if (account.bonusChosen > 0 || choice < account.bonusOffer + 1 || choice > Math.min(account.bonusOffer + 3, BONUSES.length)) {
			return status(REFUSED, account.bonusChosen > 0 ? "The daily bonus was already taken today" : "This card is not in today's offer");
		}
		String[] bonus = BONUSES[choice - 1];
		JsonText reply = JsonText.obj().put("status", "200").raw("choice", bonus[0]).raw("bonus_full", bonusCard(bonus));
		long hour = System.currentTimeMillis() / 1000 + 3600;
		if (bonus[1].equals("1_roll")) {
			account.bonusOffer += 3;
			return reply.raw("newbonus", bonusOffer(account)).end();
		}
		account.bonusChosen = choice;
		if (bonus[1].equals("pts")) {
			charge(account, -Integer.parseInt(bonus[2]), "Daily bonus: " + bonus[3]);
			reply.raw("newbal", String.valueOf(account.balance));
		} else if (bonus[1].equals("exp_x")) {
			reply.raw("exp_x", bonus[2]).raw("exp_x_expire_time", String.valueOf(hour));
		} else {
			reply.raw("buff_percent", bonus[2]).raw("buff_expire_time", String.valueOf(hour));
		}
		return reply.end();
	}

	private String register(Map<String, String> form) {
		String pass = form.getOrDefault("pass", "");
		String masterName = form.getOrDefault("mastername", "");
		if (pass.isEmpty()) {
			return status("405", "No password");
		}
		for (Account other : accounts.values()) {
			if (masterName.length() > 0 && masterName.equalsIgnoreCase(other.masterName)) {
				return status("406", "Master name taken");
			}
		}
		Account account = new Account();
		account.id = nextAccount++;
		account.pass = pass;
		account.name = form.getOrDefault("name", "");
		account.masterName = masterName;
		accounts.put(account.id, account);
		charge(account, -START_BALANCE, "recieved", "from ID " + ADMINISTRATION);
		return JsonText.obj().put("status", "200").put("id", String.valueOf(account.id)).put("mpass", pass).end();
	}

	private String masterName(Account account, String masterName) {
		for (Account other : accounts.values()) {
			if (other != account && masterName.equalsIgnoreCase(other.masterName)) {
				return status("406", "Master name taken");
			}
		}
		account.masterName = masterName;
		return status("200", "");
	}

	private String loginReply(Account account) {
		JsonText nicks = JsonText.obj();
		JsonText clans = JsonText.obj();
		for (Item item : account.items) {
			JsonText entry = JsonText.obj().put("id", item.id).put("skin", item.skinId).put("password", item.pass)
					.put("favourites", item.fav);
			if (item.type.equals("clanskin")) {
				clans.raw(item.title, entry.end());
			} else {
				nicks.raw(item.title, entry.put("stickerset", item.setId).put("invisiblenick", item.invisible)
						.put("rotatingskin", item.rotating).put("hd", item.type.equals("nickskinhd")).end());
			}
		}
		List<String> stickers = new ArrayList<>();
		for (int setId : account.stickerSets) {
			stickers.add(JsonText.obj().put("title", "Set " + setId).put("id", setId).put("pic", setId * 10 + 1).end());
		}
		JsonText reply = JsonText.obj().put("status", "200").put("balance", String.valueOf(account.balance))
				.put("token", account.token).put("mastername", account.masterName).put("hidelevels", String.valueOf(account.hideLevels))
				.put("hideinpvp", String.valueOf(account.lobbyInvis)).raw("nicks", nicks.end()).raw("clans", clans.end())
				.raw("stickers", JsonText.array(stickers)).raw("balancelog", JsonText.array(account.log)).raw("bonus", bonusOffer(account))
				.raw("achievdata", achievData(account));
		towerParts(reply, account);
		if (!account.favServers.isEmpty()) {
			List<String> servers = new ArrayList<>();
			for (String server : account.favServers) {
				servers.add(JsonText.q(server));
			}
			reply.raw("favourite_servers", JsonText.array(servers));
		}
		return reply.end();
	}

	private String tower(Account account) {
		return towerParts(JsonText.obj().put("status", "200"), account).put("balance", String.valueOf(account.balance))
				.put("balance_pvp", String.valueOf(account.pvpBalance)).end();
	}

	/**
	 * The challenge tower: the account's level and phase, the phases of its level (phase p: eat p
	 * food on ffa1) and the reward of every level (level times TOWER_REWARD coins).
	 */
	static JsonText towerParts(JsonText reply, Account account) {
		List<String> phases = new ArrayList<>();
		for (int phase = 1; phase <= TOWER_PHASES; phase++) {
			phases.add(JsonText.obj().put("level", account.towerLevel).put("phase", phase).put("value", phase)
					.put("title", "Eat " + phase + " food").put("info", "Eat " + phase + " food on " + StubServer.SERVERS[0][1])
					.put("info_ru", "Eat " + phase + " food").put("parameter", "food").put("server", StubServer.SERVERS[0][0]).end());
		}
		List<String> rewards = new ArrayList<>();
		for (int level = 1; level <= TOWER_LEVELS; level++) {
			String reward = TOWER_REWARD * level + " coins";
			rewards.add(JsonText.obj().put("level", level).put("info", "Level " + level + " done").put("info_ru", "Level " + level + " done")
					.put("reward", reward).put("reward_ru", reward).end());
		}
		return reply.raw("tower", JsonText.obj().put("level", account.towerLevel).put("phase", account.towerPhase).put("lastplaytime", 0).end())
				.raw("towerlevelinfo", JsonText.array(phases)).raw("towerrewardinfo", JsonText.array(rewards));
	}

	/** A challenge phase won in the game: the next phase, or after the last one the level finished (phase 0). */
	synchronized void challengeDone(Account account) {
		if (account.towerPhase == 0) {
			return;
		}
		account.towerPhase++;
		if (account.towerPhase > TOWER_PHASES) {
			account.towerPhase = 0;
			account.towerLevel++;
		}
	}

	private String buyItem(Account account, String action, Map<String, String> form, byte[] skinPng) {
		String type = form.getOrDefault("objecttype", "");
		String title = form.getOrDefault("objecttitle", "");
		if (!type.matches("nickskin|nickskinhd|clanskin") || title.isEmpty()) {
			return status("401", "No object type or title");
		}
		Item item = null;
		for (Account owner : accounts.values()) {
			for (Item other : owner.items) {
				if (other.title.equalsIgnoreCase(title) && other.type.equals("clanskin") == type.equals("clanskin")) {
					if (owner != account || action.equals("create")) {
						return status(REFUSED, "The name " + title + " is already taken");
					}
					item = other;
				}
			}
		}
		if (action.equals("edit") && item == null) {
			return status(REFUSED, "You do not own " + title);
		}
		String pass = form.getOrDefault("objectpass", "");
		boolean invisible = form.containsKey("objectinvisible");
		boolean rotating = form.containsKey("objectrotating");
		String passPrice = type.equals("clanskin") ? "clanpass_" : "nickpass_";
		int cost = price(type + "_" + action)
				+ (pass.length() > 0 && (item == null || !pass.equals(item.pass)) ? price(passPrice + action) : 0)
				+ (invisible && (item == null || !item.invisible) ? price("invisiblenick_create") : 0)
				+ (rotating && (item == null || !item.rotating) ? price("rotatingskin_create") : 0);
		if (form.containsKey("objectskin") && skinPng == null) {
			return status("803", "No skin file");
		}
		if (cost > account.balance) {
			return status(REFUSED, "Not enough money: " + cost + " needed, " + account.balance + " on the balance");
		}
		if (item == null) {
			item = new Item();
			item.id = nextObject++;
			item.type = type;
			item.title = title;
			account.items.add(item);
		}
		if (skinPng != null) {
			item.skinId = nextSkin++;
			images.put(item.skinId, skinPng);
		}
		item.pass = pass;
		item.invisible |= invisible;
		item.rotating |= rotating;
		item.setId = parseInt(form.getOrDefault("setid", String.valueOf(item.setId)));
		charge(account, cost, type, title);
		return JsonText.obj().put("status", "200").put("newbalance", String.valueOf(account.balance))
				.raw("newobject", JsonText.obj().put("title", item.title).put("type", item.type).put("invisible", item.invisible)
						.put("rotating", item.rotating).put("stickerset", item.setId).put("actualpass", item.pass)
						.put("actualskin", item.skinId).put("pass", item.id).end()).end();
	}

	private String upgrade(Account account, Map<String, String> form, byte[] skinPng) {
		Item item = null;
		for (Item other : account.items) {
			if (other.type.equals("nickskin") && other.id == parseInt(form.getOrDefault("objectid", ""))) {
				item = other;
			}
		}
		if (item == null) {
			return status(REFUSED, "You do not own this skin");
		}
		int cost = price("nickskin_upgrade");
		if (cost > account.balance) {
			return status(REFUSED, "Not enough money: " + cost + " needed, " + account.balance + " on the balance");
		}
		if (skinPng != null) {
			item.skinId = nextSkin++;
			images.put(item.skinId, skinPng);
		}
		item.type = "nickskinhd";
		charge(account, cost, "skin UPGRADE", item.title);
		return JsonText.obj().put("status", "200").put("newbalance", String.valueOf(account.balance))
				.put("objecttype", item.type).put("newskinid", String.valueOf(item.skinId)).end();
	}

	private String stickerSet(Account account, String action, int setId) {
		int price = -1;
		for (int[] set : STICKER_SETS) {
			if (set[0] == setId) {
				price = set[1];
			}
		}
		if (price < 0) {
			return status(REFUSED, "No sticker set " + setId);
		}
		boolean owned = account.stickerSets.contains(setId);
		if (action.equals("buystickerset")) {
			if (owned) {
				return status(REFUSED, "You already own sticker set " + setId);
			}
			if (price > account.balance) {
				return status(REFUSED, "Not enough money: " + price + " needed, " + account.balance + " on the balance");
			}
			account.stickerSets.add(setId);
			charge(account, price, "stickerset", String.valueOf(setId));
		} else {
			if (!owned) {
				return status(REFUSED, "You do not own sticker set " + setId);
			}
			account.stickerSets.remove((Integer) setId);
			charge(account, -price, "stickerset", String.valueOf(setId));
		}
		return JsonText.obj().put("status", "200").put("newbalance", String.valueOf(account.balance)).end();
	}

	private void charge(Account account, int cost, String title) {
		charge(account, cost, cost >= 0 ? "buy" : "sell", title);
	}

	/** Charges (or, with a negative cost, credits) the balance and logs it: tip is the item type the client names the line by, title its detail (a sticker set's id). */
	private void charge(Account account, int cost, String tip, String title) {
		account.balance -= cost;
		account.spent += Math.max(cost, 0);
		account.log.add(0, JsonText.obj().put("tip", tip).put("title", title)
				.put("cost", String.valueOf(-cost)).put("time", String.valueOf(System.currentTimeMillis() / 1000)).end());
	}

	private String rating(String action, String selfId) {
		List<Account> list = new ArrayList<>(accounts.values());
		boolean donators = action.equals("topdonators");
		list.sort(Comparator.comparingLong(a -> donators ? -a.spent : -a.level()));
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			Account account = list.get(i);
			rows.add(JsonText.obj().put(donators ? "total" : "level", donators ? account.spent : account.level())
					.put("place", i + 1).put("name", account.shownName()).put("self", String.valueOf(account.id).equals(selfId) ? "1" : "0").end());
		}
		return JsonText.obj().raw("rating", JsonText.array(rows)).end();
	}

	private String accountRating(String server, String selfId) {
		Map<Integer, int[]> byAccount = fights.getOrDefault(server, new HashMap<>());
		List<Integer> ids = new ArrayList<>(byAccount.keySet());
		ids.sort(Comparator.comparingDouble(id -> -score(byAccount.get(id))));
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < ids.size(); i++) {
			int[] kd = byAccount.get(ids.get(i));
			rows.add(JsonText.obj().put("rating", score(kd)).put("place", i + 1).put("color", 0).put("kills", kd[0])
					.put("deaths", kd[1]).put("name", accounts.get(ids.get(i)).shownName())
					.put("self", String.valueOf(ids.get(i)).equals(selfId) ? "1" : "0").end());
		}
		return JsonText.obj().raw("rating", JsonText.array(rows)).end();
	}

	private static float score(int[] killsDeaths) {
		return killsDeaths[0] / (float) Math.max(1, killsDeaths[1]);
	}

	/** What an account counted for achievement i: coins spent, challenge levels finished, mass eaten, players eaten. */
	private long achievementValue(Account account, int i) {
		if (i == 0) {
			return account.spent;
		} else if (i == 1) {
			return account.towerLevel - 1;
		} else if (i == 2) {
			return account.eaten;
		}
		long kills = 0;
		for (Map<Integer, int[]> byAccount : fights.values()) {
			kills += byAccount.getOrDefault(account.id, new int[2])[0];
		}
		return kills;
	}

	/** The points of the tiers passed; as the client counts them, a tier is passed when the value exceeds its requirement. */
	private static int achievementPoints(int i, long value) {
		int points = 0;
		for (int t = 0; t < ACHIEVEMENT_TIERS[i].length; t += 2) {
			points += value > ACHIEVEMENT_TIERS[i][t] ? ACHIEVEMENT_TIERS[i][t + 1] : 0;
		}
		return points;
	}

	private int totalPoints(Account account) {
		int points = 0;
		for (int i = 0; i < ACHIEVEMENTS.length; i++) {
			points += achievementPoints(i, achievementValue(account, i));
		}
		return points;
	}

	/** The accounts by a score, highest first, equal scores in id order: a rank is a place in this list. */
	private List<Account> ranked(ToLongFunction<Account> score) {
		List<Account> list = new ArrayList<>(accounts.values());
		list.sort(Comparator.comparingLong(a -> -score.applyAsLong(a)));
		return list;
	}

	/**
	 * The login answer's achievdata: the groups, the achievements with the account's values, ranks,
	 * points and tiers, and its stats (total points, rank by them, accounts).
	 */
	private String achievData(Account account) {
		List<String> groups = new ArrayList<>();
		for (String[] group : ACHIEVEMENT_GROUPS) {
			List<String> ids = new ArrayList<>();
			for (int i = 0; i < ACHIEVEMENTS.length; i++) {
				if (ACHIEVEMENTS[i][0].equals(group[0])) {
					ids.add(String.valueOf(i + 1));
				}
			}
			groups.add(JsonText.obj().put("id", Integer.parseInt(group[0])).put("sort", Integer.parseInt(group[0])).put("status", "published")
					.raw("view", "null").raw("parent_id", group[1].isEmpty() ? "null" : JsonText.q(group[1]))
					.raw("name", JsonText.obj().put("en", group[2]).put("ru", group[2]).end()).raw("achievements", JsonText.array(ids)).end());
		}
		List<String> list = new ArrayList<>();
		for (int i = 0; i < ACHIEVEMENTS.length; i++) {
			int type = i;
			long value = achievementValue(account, i);
			List<String> tiers = new ArrayList<>();
			for (int t = 0; t < ACHIEVEMENT_TIERS[i].length; t += 2) {
				tiers.add(JsonText.obj().put("tier", t / 2 + 1).put("required", ACHIEVEMENT_TIERS[i][t]).put("points", ACHIEVEMENT_TIERS[i][t + 1])
						.put("reward", "").put("reward_number", "").end());
			}
			list.add(JsonText.obj().put("achievement_type", i + 1).put("format", "number").put("achievement_value", value)
					.put("achievement_rank", ranked(a -> achievementValue(a, type)).indexOf(account) + 1).put("achievement_players", accounts.size())
					.put("total_points", achievementPoints(i, value)).put("max_possible_tier", tiers.size()).put("achievement_name_ru", ACHIEVEMENTS[i][1])
					.put("achievement_name_en", ACHIEVEMENTS[i][1]).put("status", "published").raw("tiers", JsonText.array(tiers)).end());
		}
		String picture = "sites/default/files/pictures/" + account.id + ".png";
		return JsonText.obj().raw("user", JsonText.obj().put("parsed_bio", "").put("fav_server", "").put("fav_nick", "").put("created", "")
						.put("picture", picture).end())
				.raw("stats", JsonText.obj().put("rank", ranked(this::totalPoints).indexOf(account) + 1).put("total_points", totalPoints(account))
						.put("total_users", accounts.size()).end())
				.raw("profanity", JsonText.obj().put("average", 0).end()).raw("groups", JsonText.array(groups)).raw("achievements", JsonText.array(list)).end();
	}

	/** The achievements tops: every account by its total points (getachtop), or by its value of one achievement (achid). */
	private String achievements(String action, int achievement) {
		boolean all = action.equals("getachtop");
		boolean known = achievement >= 1 && achievement <= ACHIEVEMENTS.length;
		ToLongFunction<Account> score = a -> all ? totalPoints(a) : known ? achievementValue(a, achievement - 1) : 0;
		List<Account> list = ranked(score);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			Account account = list.get(i);
			String picture = "sites/default/files/pictures/" + account.id + ".png";
			rows.add(all
					? JsonText.obj().put("donateid", account.id).put("total_points", score.applyAsLong(account)).put("rank", i + 1).put("name", account.shownName()).put("picture", picture).end()
					: JsonText.obj().put("donate_id", account.id).put("score", score.applyAsLong(account)).put("rank", i + 1).put("name", account.shownName()).put("picture", picture).end());
		}
		JsonText top = all
				? JsonText.obj().put("start", "1").put("count", String.valueOf(rows.size())).put("total", String.valueOf(rows.size())).raw("players", JsonText.array(rows))
				: JsonText.obj().raw("meta", "{}").raw("data", JsonText.array(rows));
		return JsonText.obj().raw("achtop", top.end()).end();
	}

	static String status(String status, String descr) {
		return JsonText.obj().put("status", status).put("descr", descr).end();
	}

	static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
