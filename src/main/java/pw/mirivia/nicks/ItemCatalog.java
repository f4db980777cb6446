/*
 * Keeps the client's lookup tables: profiles keyed by lowercase nick, clan categories, sticker
 * sets keyed by id, tiers and nick color groups. Loader methods receive maps, arrays or JSON that
 * are already parsed, lock the collection they change, create a missing entry with id 0 and set
 * one attribute on it; several then call a GameScreen update method after the lock is released.
 * mergeItems must run after setTiersByLevel, because it looks up and increments the tier of each
 * public set with a non-zero category, and it is the only place that sets isLoaded. The item
 * queries filter the sets and order them by the stickerSortOrder setting.
 */
package pw.mirivia.nicks;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.network.GameScreen;

public final class ItemCatalog
{
    /**
     * Keys are always lowercased nicks, put there through putProfile; the map also serves as the
     * lock for every profile loader and for getProfile.
     */
    private final ObjectMap profilesByName = new ObjectMap(555500);
    /**
     * Stays false until mergeItems has run once; nothing here sets it back to false after
     * construction.
     */
    private boolean loaded;
    /**
     * Holds Clan objects; addCategory keeps at most one per non-null prefix, compared ignoring
     * case, but clans without a prefix can pile up.
     */
    private final Array categories;
    /**
     * Entries have the form "key/Label", seeded in the constructor and replaced as a whole by
     * setModeNames.
     */
    private final Array modeNames;
    private final Array rainbowNames;
    private final Array colorCycleNames;
    /**
     * Integer set id to StickerSet, cleared by loadItemPrices and extended or updated by
     * mergeItems.
     */
    private ObjectMap itemsById;
    private ObjectMap tiersById;
    /**
     * Filled by setTiersByLevel with the same getId key as tiersById; mergeItems looks up a set's
     * category number here.
     */
    private ObjectMap tiersByLevel;
    /**
     * Lowercase nick to its ColorArrayType; rainbow and color-cycle nicks go to the two lists
     * instead.
     */
    private ObjectMap colorsByName;

    /**
     * Creates every collection before handing this catalog to NickListUpdater, so the updater
     * never sees a null field.
     */
    public ItemCatalog() {
        this.categories = new Array(52500);
        this.modeNames = new Array(64);
        this.rainbowNames = new Array(256);
        this.colorCycleNames = new Array(256);
        this.itemsById = new ObjectMap(11300);
        this.tiersById = new ObjectMap(1100);
        this.tiersByLevel = new ObjectMap(55);
        this.colorsByName = new ObjectMap(512);

        this.profilesByName.clear();
        this.loaded = false;
        this.categories.clear();
        this.itemsById.clear();
        this.tiersById.clear();
        this.tiersByLevel.clear();
        this.modeNames.clear();
        // Each default mode is an id and a display label joined by a slash, e.g. "russia" and
        // "Russia".
        this.modeNames.add("crazysplit1/CrazySplit #1");
        this.modeNames.add("hardcore1/HardCore #1");
        this.modeNames.add("hardcore9/HardCore #9");
        this.modeNames.add("megasplit5k1/MegaSplit5K #1");
        this.modeNames.add("overlimit2/OverLimit #2");
        this.modeNames.add("russia/Russia");
        this.modeNames.add("special1/Special #1");
        this.modeNames.add("fatboy48/Fatboy #48");
        this.modeNames.add("overlimit1/OverLimit #1");
        this.modeNames.add("special2/Special #2");
        this.modeNames.add("crazysplit19/CrazySplit #19");
        this.modeNames.add("oneshotmegasplit1/OneShotMegaSplit1");
        this.modeNames.add("megasplit1/MegaSplit #1");
        this.modeNames.add("yerevan/FFA Yerevan");
        this.modeNames.add("galaxy/FFA Galaxy");
        // Runs last in the constructor because refreshAll receives this catalog, whose collections
        // must already exist.
        final NickListUpdater nickListUpdater = new NickListUpdater(this);
        nickListUpdater.refreshAll();
    }

    /**
     * Replaces all profiles: each key is an int id and each value a nick, lowercased before the
     * Skin2 is built. Every loaded profile is marked with markHasPassword, which isUnlocked later
     * checks; a repeated nick keeps only the last entry.
     */
    final void loadProfiles(final ObjectMap objectMap) {
        final ObjectMap profilesByName = this.profilesByName;
        synchronized (profilesByName) {
            this.profilesByName.clear();
            for (final Object next : objectMap) {
                final ObjectMap.Entry entry = (ObjectMap.Entry)next;
                final Skin2 skin2 = new Skin2((int)entry.key, ((String)entry.value).toLowerCase());
                skin2.markHasPassword();
                this.putProfile(skin2);
            }
        }
    }

    /**
     * Keys are nicks and values ints; a nick with no profile gets a new Skin2 with id 0 under its
     * original spelling, while putProfile stores it under the lowercase key.
     */
    final void applyStars(final ObjectMap objectMap) {
        final ObjectMap profilesByName = this.profilesByName;
        synchronized (profilesByName) {
            for (final Object next : objectMap) {
                final ObjectMap.Entry entry = (ObjectMap.Entry)next;
                Skin2 profile;
                if ((profile = (Skin2)this.profilesByName.get(((String)entry.key).toLowerCase())) == null) {
                    profile = new Skin2(0, (String)entry.key);
                    this.putProfile(profile);
                }
                profile.setDefaultStickerSet((int)entry.value);
            }
        }
    }

    /**
     * Same lookup-or-create pattern as applyStars, but the int value goes to setSkinId.
     */
    final void applyScores(final ObjectMap objectMap) {
        final ObjectMap profilesByName = this.profilesByName;
        synchronized (profilesByName) {
            for (final Object next : objectMap) {
                final ObjectMap.Entry entry = (ObjectMap.Entry)next;
                Skin2 profile;
                if ((profile = (Skin2)this.profilesByName.get(((String)entry.key).toLowerCase())) == null) {
                    profile = new Skin2(0, (String)entry.key);
                    this.putProfile(profile);
                }
                profile.setSkinId((int)entry.value);
            }
        }
    }

    /**
     * Sets the skin id and the HD flag on each nick, then calls GameScreen.updateHdSkins outside
     * the lock so the redraw does not hold the profile map.
     */
    final void applyWins(final ObjectMap objectMap) {
        final ObjectMap profilesByName = this.profilesByName;
        synchronized (profilesByName) {
            for (final Object next : objectMap) {
                final ObjectMap.Entry entry = (ObjectMap.Entry)next;
                Skin2 profile;
                if ((profile = (Skin2)this.profilesByName.get(((String)entry.key).toLowerCase())) == null) {
                    profile = new Skin2(0, (String)entry.key);
                    this.putProfile(profile);
                }
                profile.setSkinId((int)entry.value);
                profile.setHdSkin();
            }
        }
        Main.getProfile();
        GameScreen.updateHdSkins();
    }

    /**
     * The five maps are parallel, keyed by the nicks in the array; missing values default to a
     * null file name, frame speed 10, max frame 1, sticker count 0 and sticker limit 4.
     */
    final void loadLevelDetails(final Array array, final ObjectMap objectMap, final ObjectMap objectMap2, final ObjectMap objectMap3, final ObjectMap objectMap4, final ObjectMap objectMap5) {
        final ObjectMap profilesByName = this.profilesByName;
        synchronized (profilesByName) {
            for (int i = 0; i < array.size; ++i) {
                final String s = (String)array.get(i);
                Skin2 profile = (Skin2)this.profilesByName.get(s.
                        toLowerCase());
                String s2 = (String)objectMap.get(s, null);
                final int intValue = (int)objectMap2.get(s, 10);
                final int intValue2 = (int)objectMap3.get(s, 1);
                final int intValue3 = (int)objectMap4.get(s, 0);
                final int intValue4 = (int)objectMap5.get(s, 4);
                if (profile == null) {
                    profile = new Skin2(0, s);
                    this.putProfile(profile);
                }
                // On this platform the file name gets an "-opengl" suffix unless the value is positive
                if (PlatformUtil.isIOS()) {
                    // Example on iOS: file "cat" with sticker count 0 becomes "cat-opengl", with
                    // count 2 it stays "cat".
                    String s3 = "-opengl";
                    if (intValue3 > 0) {
                        s3 = "";
                    }
                    s2 += s3;
                }
                profile.markAnimatedSkin();
                profile.setAnimationFileName(s2);
                profile.setAnimationFramespeed(intValue);
                profile.setAnimMaxframe(intValue2);
                profile.setStickerCount(intValue3);
                profile.setStickerLimit(intValue4);
            }
        }
        Main.getProfile();
        GameScreen.updateAnimatedSkins();
    }

    /**
     * Marks each nick with markInvisibleNick, creating an id 0 profile for unknown nicks; no
     * screen refresh follows.
     */
    final void markSeen(final String[] array) {
        final ObjectMap profilesByName = this.profilesByName;
        synchronized (profilesByName) {
            for (int length = array.length, i = 0; i < length; ++i) {
                final String s = array[i];
                Skin2 profile;
                if ((profile = (Skin2)this.profilesByName.get(s.
                        toLowerCase())) == null) {
                    profile = new Skin2(0, s);
                    this.putProfile(profile);
                }
                profile.markInvisibleNick();
            }
        }
    }

    /**
     * Marks each nick with markTransparentSkin under the lock; the list on screen is refreshed
     * only afterwards.
     */
    final void markCompleted(final String[] array) {
        final ObjectMap profilesByName = this.profilesByName;
        synchronized (profilesByName) {
            for (int length = array.length, i = 0; i < length; ++i) {
                final String s = array[i];
                Skin2 profile;
                if ((profile = (Skin2)this.profilesByName.get(s.
                        toLowerCase())) == null) {
                    profile = new Skin2(0, s);
                    this.putProfile(profile);
                }
                profile.markTransparentSkin();
            }
        }
        // Refreshes only when the donate id is non-empty and parses to a number above 0; a
        // non-numeric id makes parseInt throw NumberFormatException after the marks are already
        // applied.
        if (Main.getSettings().getDonateId() != null && !Main.getSettings().getDonateId().equals("") && Integer.parseInt(Main.getSettings().getDonateId()) > 0) {
            Main.getProfile();
            GameScreen.updateTransparentList();
        }
    }

    /**
     * Calls markRotatingSkin on each nick, creating missing profiles; no screen update follows.
     */
    final void markOwned(final String[] array) {
        final ObjectMap profilesByName = this.profilesByName;
        synchronized (profilesByName) {
            for (int length = array.length, i = 0; i < length; ++i) {
                final String s = array[i];
                Skin2 profile;
                if ((profile = (Skin2)this.profilesByName.get(s.
                        toLowerCase())) == null) {
                    profile = new Skin2(0, s);
                    this.putProfile(profile);
                }
                profile.markRotatingSkin();
            }
        }
    }

    /**
     * Sets permission level 1; if a nick also appears in markPremium, whichever call runs last
     * decides its level.
     */
    final void markEnabled(final String[] array) {
        final ObjectMap profilesByName = this.profilesByName;
        synchronized (profilesByName) {
            for (int length = array.length, i = 0; i < length; ++i) {
                final String s = array[i];
                Skin2 skin2 = (Skin2)this.profilesByName.get(s.
                        toLowerCase());
                // Reserved nicks never get this level
                if (s.toLowerCase().equals("root")) {
                    continue;
                }
                if (s.toLowerCase().equals("anus")) {
                    continue;
                }
                if (skin2 == null) {
                    skin2 = new Skin2(0, s);
                    this.putProfile(skin2);
                }
                skin2.setPermissionLevel(1);
            }
        }
    }

    /**
     * Expects a JSON array of objects with string fields name, filename and frames; frames must be
     * a decimal number string, otherwise parseInt throws and the remaining entries are not
     * processed.
     */
    final void loadSprites(final JsonValue jsonValue) {
        synchronized (this.profilesByName) {
            for (JsonValue child = jsonValue.child(); child != null; child = child.next()) {
                child.name();
                final String string = child.getString("name");
                final String string2 = child.getString("filename");
                final int int1 = Integer.parseInt(child.getString("frames"));
                Skin2 profile;
                if ((profile = (Skin2)this.profilesByName.get(string.
                        toLowerCase())) == null) {
                    profile = new Skin2(0, string);
                    this.putProfile(profile);
                }
                profile.setMultiskin(string2, int1);
            }
        }
        Main.getProfile();
        GameScreen.updateMultiSkins();
    }

    /**
     * Marks each nick with markSquareSkin, then refreshes the square list under the same donate id
     * rule as markCompleted.
     */
    final void markAvailable(final Array array) {
        final ObjectMap profilesByName = this.profilesByName;
        synchronized (profilesByName) {
            for (final Object next : array) {
                final String s = (String)next;
                Skin2 profile;
                if ((profile = (Skin2)this.profilesByName.get(s.
                        toLowerCase())) == null) {
                    profile = new Skin2(0, s);
                    this.putProfile(profile);
                }
                profile.markSquareSkin();
            }
        }
        if (Main.getSettings().getDonateId() != null && !Main.getSettings().getDonateId().equals("") && Integer.parseInt(Main.getSettings().getDonateId()) > 0) {
            Main.getProfile();
            GameScreen.updateSquareList();
        }
    }

    /**
     * Rebuilds all color data without taking a lock. Each map key names a color group; its nicks
     * go to rainbowNames, colorCycleNames or colorsByName by matching ColorArrayType array names,
     * and unknown keys are ignored. A nick in two map-backed groups keeps the one processed last.
     */
    public final void loadColorGroups(final ObjectMap objectMap) {
        this.colorsByName.clear();
        this.rainbowNames.clear();
        this.colorCycleNames.clear();
        for (final Object next : objectMap.entries()) {
            final ObjectMap.Entry<String, Array> entry = (ObjectMap.Entry<String, Array>)next;
            for (final Object item : entry.value) {
                final String s = (String)item;
                ColorArrayType colorArrayType = null;
                if (entry.key.equals(ColorArrayType.VIOLET.getArrayName())) {
                    colorArrayType = ColorArrayType.VIOLET;
                }
                else if (entry.key.equals(ColorArrayType.RAINBOW.getArrayName())) {
                    this.rainbowNames.add(s.
                            toLowerCase());
                }
                else if (entry.key.equals(ColorArrayType.COLORCYCLE.getArrayName())) {
                    this.colorCycleNames.add(s.
                            toLowerCase());
                }
                else if (entry.key.equals(ColorArrayType.MINT.getArrayName())) {
                    colorArrayType = ColorArrayType.MINT;
                }
                else if (entry.key.equals(ColorArrayType.LIGHTBLUE.getArrayName())) {
                    colorArrayType = ColorArrayType.LIGHTBLUE;
                }
                else if (entry.key.equals(ColorArrayType.LIGHTBROWN.getArrayName())) {
                    colorArrayType = ColorArrayType.LIGHTBROWN;
                }
                else if (entry.key.equals(ColorArrayType.WHITE.getArrayName())) {
                    colorArrayType = ColorArrayType.WHITE;
                }
                else if (entry.key.equals(ColorArrayType.DARKRED.getArrayName())) {
                    colorArrayType = ColorArrayType.DARKRED;
                }
                else if (entry.key.equals(ColorArrayType.BLACK.getArrayName())) {
                    colorArrayType = ColorArrayType.BLACK;
                }
                else if (entry.key.equals(ColorArrayType.PINK.getArrayName())) {
                    colorArrayType = ColorArrayType.PINK;
                }
                else if (entry.key.equals(ColorArrayType.GOLD.getArrayName())) {
                    colorArrayType = ColorArrayType.GOLD;
                }
                else if (entry.key.equals(ColorArrayType.GREEN.getArrayName())) {
                    colorArrayType = ColorArrayType.GREEN;
                }
                else if (entry.key.equals(ColorArrayType.SILVER.getArrayName())) {
                    colorArrayType = ColorArrayType.SILVER;
                }
                else if (entry.key.equals(ColorArrayType.TIKTOK.getArrayName())) {
                    colorArrayType = ColorArrayType.TIKTOK;
                }
                else if (entry.key.equals(ColorArrayType.TWITCH.getArrayName())) {
                    colorArrayType = ColorArrayType.TWITCH;
                }
                else if (entry.key.equals(ColorArrayType.YOUTUBE.getArrayName())) {
                    colorArrayType = ColorArrayType.YOUTUBE;
                }
                else if (entry.key.equals(ColorArrayType.INSTAGRAM.getArrayName())) {
                    colorArrayType = ColorArrayType.INSTAGRAM;
                }
                // Only rainbow and color-cycle matches, and unknown keys, leave colorArrayType
                // null, so those nicks never enter the map.
                if (colorArrayType != null) {
                    this.colorsByName.put(s.
                            toLowerCase(), colorArrayType);
                }
            }
        }
    }

    /**
     * Null-safe, case-insensitive linear search; contains with false compares with equals rather
     * than identity.
     */
    public final boolean isRainbowNick(final String s) {
        return s != null && this.rainbowNames.contains(s.
                toLowerCase(), false);
    }

    /**
     * Same check as isRainbowNick, against the color-cycle list.
     */
    public final boolean isInvertedNick(final String s) {
        return s != null && this.colorCycleNames.contains(s.
                toLowerCase(), false);
    }

    /**
     * Sets permission level 2 on each nick, creating id 0 profiles for unknown ones.
     */
    final void markPremium(final String[] array) {
        final ObjectMap profilesByName = this.profilesByName;
        synchronized (profilesByName) {
            for (int length = array.length, i = 0; i < length; ++i) {
                final String s = array[i];
                Skin2 profile;
                if ((profile = (Skin2)this.profilesByName.get(s.
                        toLowerCase())) == null) {
                    profile = new Skin2(0, s);
                    this.putProfile(profile);
                }
                profile.setPermissionLevel(2);
            }
        }
    }

    /**
     * Replaces all categories: keys are int ids and values prefixes; each clan is marked open, and
     * a repeated prefix keeps the later clan through addCategory.
     */
    final void loadCategories(final ObjectMap objectMap) {
        final Array categories = this.categories;
        synchronized (categories) {
            this.categories.clear();
            for (final Object next : objectMap) {
                final ObjectMap.Entry entry = (ObjectMap.Entry)next;
                final Clan clan = new Clan((int)entry.key);
                clan.setPrefix((String)entry.value);
                clan.markOpen();
                this.addCategory(clan);
            }
        }
    }

    /**
     * For each prefix key, finds the first clan whose prefix equals it ignoring case, or adds a
     * new id 0 clan with that prefix, and stores the int value with setSkinId; each entry is a
     * linear scan of the list.
     */
    final void applyCategoryCounts(final ObjectMap objectMap) {
        final Array categories = this.categories;
        synchronized (categories) {
            for (final Object next : objectMap) {
                final ObjectMap.Entry entry = (ObjectMap.Entry)next;
                Clan category = null;
                for (int i = 0; i < this.categories.size; ++i) {
                    Clan clan;
                    if ((clan = (Clan)this.categories.get(i)) != null && ((String)entry.key).equalsIgnoreCase(clan.getPrefix())) {
                        category = clan;
                        break;
                    }
                }
                if (category == null) {
                    category = new Clan(0);
                    category.setPrefix((String)entry.key);
                    this.addCategory(category);
                }
                category.setSkinId((int)entry.value);
            }
        }
    }

    /**
     * Matches clans by getSkinId rather than prefix; an unmatched number creates an id 0 clan with
     * no prefix, which addCategory always appends.
     */
    final void markCategories(final int[] array) {
        final Array categories = this.categories;
        synchronized (categories) {
            for (final int n : array) {
                Clan category = null;
                for (int i = 0; i < this.categories.size; ++i) {
                    Clan clan;
                    if ((clan = (Clan)this.categories.get(i)) != null && clan.getSkinId() == n) {
                        category = clan;
                        break;
                    }
                }
                if (category == null) {
                    category = new Clan(0);
                    category.setSkinId(n);
                    this.addCategory(category);
                }
                category.enableTransparentSkin();
            }
        }
    }

    /**
     * Replaces all sticker sets: keys are set ids and values Integer arrays of sticker ids. The
     * sticker array always has 9 slots, so an input of 4 values leaves slots 4 to 8 null and an
     * input over 9 values throws ArrayIndexOutOfBoundsException.
     */
    final void loadItemPrices(final ObjectMap objectMap) {
        final ObjectMap itemsById = this.itemsById;
        synchronized (itemsById) {
            this.itemsById.clear();
            for (final Object next : objectMap) {
                final ObjectMap.Entry entry = (ObjectMap.Entry)next;
                final StickerSet set = new StickerSet((int)entry.key);
                this.putItem(set);
                final Sticker[] stickers = new Sticker[9];
                for (int i = 0; i < ((Integer[])entry.value).length; ++i) {
                    stickers[i] = new Sticker(((Integer[])entry.value)[i]);
                }
                set.setStickers(stickers);
            }
        }
    }

    /**
     * Replaces the whole mode list, including the constructor defaults, in the given order.
     */
    final void setModeNames(final String[] array) {
        final Array modeNames = this.modeNames;
        synchronized (modeNames) {
            this.modeNames.clear();
            for (final String s : array) {
                this.modeNames.add(s);
            }
        }
    }

    /**
     * Replaces the tier map, keyed by each HudSkin's getId; a repeated id keeps the last tier.
     */
    final void setTiersById(final Array array) {
        final ObjectMap tiersById = this.tiersById;
        synchronized (tiersById) {
            this.tiersById.clear();
            for (final Object next : array) {
                final HudSkin hudSkin = (HudSkin)next;
                this.tiersById.put(hudSkin.getId(), hudSkin);
            }
        }
    }

    /**
     * Built exactly like setTiersById, also keyed by getId; only the array passed in differs.
     */
    final void setTiersByLevel(final Array array) {
        final ObjectMap tiersByLevel = this.tiersByLevel;
        synchronized (tiersByLevel) {
            this.tiersByLevel.clear();
            for (final Object next : array) {
                final HudSkin hudSkin = (HudSkin)next;
                this.tiersByLevel.put(hudSkin.getId(), hudSkin);
            }
        }
    }

    /**
     * Copies title, price, privacy, tags, categories and category from each incoming set onto the
     * stored one, creating it if the id is new, so stickers loaded by loadItemPrices survive. Tier
     * counts are incremented on top of their current value and are not reset here.
     */
    final void mergeItems(final Array array) {
        final ObjectMap itemsById = this.itemsById;
        synchronized (itemsById) {
            for (final Object next : array) {
                final StickerSet set = (StickerSet)next;
                StickerSet set2;
                if ((set2 = (StickerSet)this.itemsById.get(set.getId())) == null) {
                    set2 = new StickerSet(set.getId());
                    this.putItem(set2);
                }
                final StickerSet set3 = set2;
                set3.setTitle(set.getTitle());
                set3.setPrice(set.getPrice());
                set3.setPrivateSet(set.isPrivateSet());
                set3.setTags(set.getTags());
                set3.setCategories(set.getCategories());
                set3.setCategory(set.getCategory());
                // Sets with category 0 or marked private are updated but not counted in any tier.
                if (set.getCategory() == 0) {
                    continue;
                }
                if (set.isPrivateSet()) {
                    continue;
                }
                // Example: two public sets with category 3 raise the count of tiersByLevel entry 3
                // by 2; a category with no entry there throws NullPointerException.
                int n = ((HudSkin)this.tiersByLevel.get(set.getCategory())).getCount();
                ++n;
                ((HudSkin)this.tiersByLevel.get(set.getCategory())).setCount(n);
            }
            this.loaded = true;
        }
    }

    /**
     * Returns true when the lowercased name has a profile with a password, or when a category
     * whose prefix starts the name is joinable; "ABCdef" matches a clan with prefix "abc".
     */
    public final boolean isUnlocked(final String s) {
        final String lowerCase = s.toLowerCase();
        final Skin2 profile;
        if ((profile = this.getProfile(lowerCase)) != null && profile.hasPasswordSet()) {
            return true;
        }
        final Clan categoryByName;
        if ((categoryByName = this.findClan(lowerCase)) != null && categoryByName.isJoinable()) {
            return true;
        }
        return false;
    }

    /**
     * Read without a lock; it turns true only after the first mergeItems call.
     */
    public final boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Returns the live list, not a copy, so callers see later setModeNames changes.
     */
    public final Array getModeNames() {
        return this.modeNames;
    }

    /**
     * Locks both this catalog and the profile map; an empty name returns null without a lookup,
     * otherwise the name is lowercased so lookups ignore case.
     */
    public final synchronized Skin2 getProfile(final String s) {
        final ObjectMap profilesByName = this.profilesByName;
        synchronized (profilesByName) {
            if (s.length() <= 0) {
                if (s.length() == 0) {
                    return null;
                }
                return null;
            }
            else {
                final String lowerCase = s.toLowerCase();
                Skin2 profile = null;
                if (this.profilesByName.get(lowerCase) != null) {
                    profile = (Skin2)this.profilesByName.get(lowerCase);
                }
                return profile;
            }
        }
    }

    public final Skin2 findSkin(final String s) {
        return getProfile(s);
    }

    /**
     * Takes no lock itself; every loader calls it while holding profilesByName. Returns the
     * profile previously stored under the same lowercase nick, or null.
     */
    public final Skin2 putProfile(final Skin2 skin2) {
        return (Skin2)this.profilesByName.put(skin2.getNick().
                toLowerCase(), skin2);
    }

    public final boolean hasCategories() {
        return this.categories.size > 0;
    }

    /**
     * Returns the first clan, in list order, whose prefix begins the given name ignoring case;
     * with prefixes "ab" and "abc" listed in that order, "abcd" matches "ab".
     */
    public final Clan findClan(final String s) {
        if (s == null) {
            return null;
        }
        final Array categories = this.categories;
        synchronized (categories) {
            for (int i = 0; i < this.categories.size; ++i) {
                final Clan clan = (Clan)this.categories.get(i);
                if (clan != null && clan.getPrefix() != null && s.regionMatches(true, 0, clan.getPrefix(), 0, clan.getPrefix().length())) {
                    return clan;
                }
            }
            return null;
        }
    }

    /**
     * Returns the first clan whose getSkinId equals n, the value set by applyCategoryCounts and
     * markCategories.
     */
    public final Clan findClan(final int n) {
        final Array categories = this.categories;
        synchronized (categories) {
            for (int i = 0; i < this.categories.size; ++i) {
                final Clan clan = (Clan)this.categories.get(i);
                if (clan != null && clan.getSkinId() == n) {
                    return clan;
                }
            }
            return null;
        }
    }

    /**
     * A clan with the same prefix, ignoring case, is removed and the new one appended at the end,
     * which changes findClan's match order; the replaced clan is returned, or null if none
     * matched.
     */
    public final Clan addCategory(final Clan clan) {
        final Array categories = this.categories;
        synchronized (categories) {
            for (int i = 0; i < this.categories.size; ++i) {
                final Clan clan2 = (Clan)this.categories.get(i);
                if (clan2 != null && clan2.getPrefix() != null && clan2.getPrefix().
                        equalsIgnoreCase(clan.getPrefix())) {
                    this.categories.removeIndex(i);
                    this.categories.add(clan);
                    return clan2;
                }
            }
            this.categories.add(clan);
            return null;
        }
    }

    public final StickerSet getItem(final int n) {
        return (StickerSet)this.itemsById.get(n);
    }

    public final StickerSet getItemById(final String s) {
        // The string must be a decimal id; anything else makes parseInt throw
        // NumberFormatException.
        final int int1 = Integer.parseInt(s);
        return (StickerSet)this.itemsById.get(int1);
    }

    /**
     * Keeps sets that have categories and whose title contains the query ignoring case, sorts them
     * by ascending id, then reorders by the stickerSortOrder setting; an unknown setting keeps the
     * id order.
     */
    public final Array searchItems(final String s) {
        final Array array = new Array();
        for (final Object next : this.itemsById.values()) {
            final StickerSet set = (StickerSet)next;
            if (set.getCategories() == null || !set.getTitle().
                    toLowerCase().contains(s.toLowerCase())) {
                continue;
            }
            array.add(set);
        }
        array.sort(new IdAscComparator(this));
        if (Main.getSettings().getStickerSortOrder().equals("newfirst")) {
            array.reverse();
        }
        // oldfirst needs no extra step because the list is already in ascending id order.
        Main.getSettings().getStickerSortOrder().equals("oldfirst");
        if (Main.getSettings().getStickerSortOrder().equals("az")) {
            array.sort(new NameAscComparator(this));
        }
        if (Main.getSettings().getStickerSortOrder().equals("za")) {
            array.sort(new NameDescComparator(this));
        }
        if (Main.getSettings().getStickerSortOrder().equals("cheapfirst")) {
            array.sort(new CostAscComparator(this));
        }
        if (Main.getSettings().getStickerSortOrder().equals("expensivefirst")) {
            array.sort(new CostDescSortComparator(this));
        }
        return array;
    }

    /**
     * Same flow as searchItems, but keeps sets whose categories contain the given tier, and uses
     * the second set of comparator classes.
     */
    public final Array itemsInTier(final HudSkin hudSkin) {
        final Array array = new Array();
        for (final Object next : this.itemsById.values()) {
            final StickerSet set = (StickerSet)next;
            if (set.getCategories() == null || !set.getCategories().
                    contains(hudSkin)) {
                continue;
            }
            array.add(set);
        }
        array.sort(new IdAscListComparator(this));
        if (Main.getSettings().getStickerSortOrder().equals("newfirst")) {
            array.reverse();
        }
        Main.getSettings().getStickerSortOrder().equals("oldfirst");
        if (Main.getSettings().getStickerSortOrder().equals("az")) {
            array.sort(new NameAscSortComparator(this));
        }
        if (Main.getSettings().getStickerSortOrder().equals("za")) {
            array.sort(new NameDescSortComparator(this));
        }
        if (Main.getSettings().getStickerSortOrder().equals("cheapfirst")) {
            array.sort(new CostAscSortComparator(this));
        }
        if (Main.getSettings().getStickerSortOrder().equals("expensivefirst")) {
            array.sort(new CostDescComparator(this));
        }
        return array;
    }

    /**
     * Ignores the sort setting: sets with categories are always listed by descending id.
     */
    public final Array getTopItems() {
        final Array array = new Array();
        for (final Object next : this.itemsById.values()) {
            final StickerSet set = (StickerSet)next;
            if (set.getCategories() == null) {
                continue;
            }
            array.add(set);
        }
        array.sort(new IdDescComparator(this));
        // Keep at most the 50 newest sets
        array.truncate(50);
        return array;
    }

    /**
     * Replaces any set with the same id and returns the previous one; callers hold the itemsById
     * lock.
     */
    private StickerSet putItem(final StickerSet set) {
        return (StickerSet)this.itemsById.put(set.getId(), set);
    }

    public final HudSkin getTier(final int n) {
        return (HudSkin)this.tiersById.get(n);
    }

    public final HudSkin getTierByLevel(final int n) {
        return (HudSkin)this.tiersByLevel.get(n);
    }

    /**
     * Returns the live tiersByLevel map itself, so changes made through it also affect mergeItems
     * and getTierByLevel.
     */
    public final ObjectMap getCategories() {
        return this.tiersByLevel;
    }

    /**
     * Looks up the lowercased nick; nicks in no map-backed color group, including rainbow and
     * color-cycle ones, give null.
     */
    public final ColorArrayType getColor(final String s) {
        return (ColorArrayType)this.colorsByName.get(s.
                toLowerCase());
    }
}
