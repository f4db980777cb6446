/*
 * Turns the JSON reply to a donate login into the account state held on GameScreen. validate
 * parses the reply, and if that yields nothing it queues LoginRetryTask to send the same login
 * again. Otherwise it resets the account fields on the owner to empty defaults and runs the shared
 * status check. It then fills only fields whose keys the reply contains, so an absent key leaves
 * its default. Work handed to the main thread goes through PostLoginTask2, MasterNameUpdateTask
 * and LoginFinishTask, and this handler's own fields let those tasks reach the screen and the
 * credentials.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.ChallengeInfo;
import pw.mirivia.nicks.ChallengeLevel;
import pw.mirivia.nicks.ChallengeStatus;
import pw.mirivia.nicks.Identifiable;
import pw.mirivia.nicks.LevelData;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.nicks.StickerSet;

/**
 * Response validator for login operations.
 */
final class LoginResponseHandler implements ResponseValidator {
    /**
     * Package-visible, like the next three fields, so LoginRetryTask, MasterNameUpdateTask and
     * MasterNameInputCallback can reuse the screen and credentials of this attempt.
     */
    final String login;
    final String password;
    final boolean autoLogin;
    final GameScreen owner;

    LoginResponseHandler(GameScreen screen, String login, String password, boolean autoLogin) {
        this.owner = screen;
        this.login = login;
        this.password = password;
        this.autoLogin = autoLogin;
    }

    /**
     * Returns true only after a reply passes the status check and is parsed; returns false on an
     * empty parse or a rejected status. A malformed value under a known key throws rather than
     * returning.
     */
    @Override
    public final boolean validate(String string) {
        String nick = null;
        HashMap hashMap;
        // A null parse counts as an empty reply: the error is logged and the same login is queued
        // again on the main thread with this handler's credentials.
        if ((hashMap = (HashMap) new Json().fromJson(HashMap.class, string)) == null) {
            Gdx.app.error(new StringBuilder().append("LoginError").toString(), new StringBuilder().append("Empty response").toString());
            ThreadUtil.runOnMainThread(new LoginRetryTask(this));
            return false;
        }
        // The account fields are reset before the status check, so a rejected reply still leaves
        // the owner with empty lists, "0" texts and zero counters instead of data from an earlier
        // login.
        this.owner.skins = new Array();
        this.owner.clans = new Array();
        this.owner.stickerSets = new Array();
        this.owner.userInfo = new LevelData();
        this.owner.userStatus = new ChallengeStatus();
        this.owner.transparentSkins = new Array();
        this.owner.clanList = new Array();
        this.owner.tags = new Array();
        this.owner.balanceLog = new Array();
        // Balance and the two cashback texts start as "0" and the other texts as empty, so later
        // string use does not meet null.
        this.owner.balance = new StringBuilder().append("0").toString();
        this.owner.slotCount = 0;
        this.owner.sessionId = new StringBuilder().append("0").toString();
        this.owner.sessionSecret = new StringBuilder().append("0").toString();
        this.owner.extraInfo = "";
        this.owner.extraDetails = "";
        this.owner.description = "";
        this.owner.loadComplete = false;
        this.owner.achievements = new ArrayList();
        this.owner.groups = new ArrayList();
        this.owner.bio = "";
        this.owner.picture = "";
        GameScreen.resetRank(this.owner);
        GameScreen.resetTotalPoints(this.owner);
        GameScreen.resetTotalUsers(this.owner);
        this.owner.bonusCount = 0;
        this.owner.buffExpireTime = 0L;
        this.owner.buffPercent = 0;
        String description;
        // The status text is read into nick, which is reused later. A missing status skips the
        // check; a status that checkStatus rejects, with descr passed along, clears
        // donateRequested and stops here.
        if ((nick = (String) hashMap.get("status")) != null && !GameScreen.checkStatus(this.owner, nick, description = (String) hashMap.get("descr"))) {
            this.owner.donateRequested = false;
            return false;
        }
        // Queued before the rest of the parsing; PostLoginTask2 asks the service hub to ensure its
        // lobby exists.
        ThreadUtil.runOnMainThread(new PostLoginTask2(this));
        if (hashMap.containsKey("levelstop3alltime")) {
            String rawValue;
            String[] arrayOfStrings;
            // The value's text form loses its first and last characters and is split on commas
            // with optional spaces: a text form "[3, 7, 12]" gives {3, 7, 12} and then
            // setSplitColors(3, 7, 12). At least three integer entries are needed, and an empty
            // list yields one empty string, which parseInt rejects.
            int[] presets = new int[(arrayOfStrings = (rawValue = String.valueOf(hashMap.get("levelstop3alltime"))).substring(1, rawValue.length() - 1).split(",\\s*")).length];
            for (int k = 0; k < arrayOfStrings.length; k++) {
                String str = arrayOfStrings[k];
                presets[k] = Integer.parseInt(str);
            }
            Main.getSettings().setSplitColors(presets[0], presets[1], presets[2]);
        }
        if (hashMap.containsKey("levelstop3month")) {
            String rawValue;
            String[] presets;
            // Same parsing as levelstop3alltime, feeding setFeedColors instead.
            int[] arrayOfInt = new int[(presets = (rawValue = String.valueOf(hashMap
                    .get("levelstop3month"))).substring(1, rawValue.length() - 1).split(",\\s*"))
                    .length];
            for (int j = 0; j < presets.length; j++) {
                String str = presets[j];
                arrayOfInt[j] = Integer.parseInt(str);
            }
            Main.getSettings().setFeedColors(arrayOfInt[0], arrayOfInt[1], arrayOfInt[2]);
        }
        if (hashMap.containsKey("favourite_servers")) {
            String rawValue;
            String[] presets;
            // Each entry, split the same way but kept as text, is added to the profile as a tag.
            String[] arrayOfString = new String[(presets = (rawValue = String.valueOf(hashMap
                    .get("favourite_servers"))).substring(1, rawValue.length() - 1).split(",\\s*"))
                    .length];
            for (int i = 0; i < presets.length; i++) {
                Main.getProfile().addTag(presets[i]);
            }
        }
        if (hashMap.containsKey("daily_coins")) {
            // The value must be a Number; intValue drops any fraction, so 5.0 gives 5.
            int dailyCoins = ((Number) hashMap.get("daily_coins")).intValue();
            this.owner.bonusCount = dailyCoins;
        }
        if (hashMap.containsKey("balance")) {
            nick = String.valueOf(hashMap.get("balance"));
            // stripTrailingZeros with toPlainString keeps the text short and free of exponents:
            // "150.50" becomes "150.5" and "100.00" becomes "100", not "1E+2".
            BigDecimal bigDecimal = new BigDecimal(nick).stripTrailingZeros();
            this.owner.balance = bigDecimal.toPlainString();
        }
        if (hashMap.containsKey("achievdata")) {
            JsonValue value = (JsonValue) hashMap.get("achievdata");
            GameScreen.parseProfile(this.owner, value);
        }
        // The achievement and group lists were reset to empty above, so this count log works even
        // when achievdata is absent.
        Gdx.app.log("Achievement data",
                new StringBuilder().append("Achievements: ").append(this.owner.achievements.size())
                        .append(", groups: ").append(this.owner.groups.size()).toString());
        if (hashMap.containsKey("bonus")) {
            JsonValue value = (JsonValue) hashMap.get("bonus");
            GameScreen.parseDailyOffers(this.owner, value, true);
        }
        if (hashMap.containsKey("buff_pts")) {
            JsonValue value = (JsonValue) hashMap.get("buff_pts");
            GameScreen.parseBuff(this.owner, value);
        }
        if (hashMap.containsKey("buff_exp")) {
            JsonValue value = (JsonValue) hashMap.get("buff_exp");
            GameScreen.parseKf(this.owner, value);
        }
        // An absent christmas_special defaults to 1, and the setting is written either way, so a
        // value from an earlier login does not remain; the text must be an integer for parseInt.
        String christmasSpecial = "1";
        if (hashMap.containsKey("christmas_special")) {
            christmasSpecial = String.valueOf(hashMap.get("christmas_special"));
        }
        Main.getSettings().setChristmasSpecial(Integer.parseInt(christmasSpecial));
        if (hashMap.containsKey("balancelog")) {
            Array array1 = (Array) hashMap.get("balancelog");
            GameScreen.parseBalanceLog(this.owner, array1);
        }
        if (hashMap.containsKey("pm")) {
            // pm, token and token2 fill description, extraInfo and extraDetails as text; when
            // absent they keep the empty text set above.
            this.owner.description = String.valueOf(hashMap.get("pm"));
        }
        if (hashMap.containsKey("token")) {
            this.owner.extraInfo = String.valueOf(hashMap.get("token"));
        }
        if (hashMap.containsKey("token2")) {
            this.owner.extraDetails = String.valueOf(hashMap.get("token2"));
        }
        if (hashMap.containsKey("donate_total")) {
            String donateTotal = String.valueOf(hashMap.get("donate_total"));
            // Parsed as a float and truncated toward zero: "12.9" gives 12.
            this.owner.slotCount = (int) Float.parseFloat(donateTotal);
        }
        if (hashMap.containsKey("cashback_stickers_global")) {
            this.owner.sessionId = String.valueOf(hashMap.get("cashback_stickers_global"));
            // Only the part before the first dot is kept: "25.0" becomes "25", and text without a
            // dot stays whole.
            this.owner.sessionId = this.owner.sessionId.split("\\.")[0];
        }
        if (hashMap.containsKey("cashback_stickers_user")) {
            this.owner.sessionSecret = String.valueOf(hashMap.get("cashback_stickers_user"));
            this.owner.sessionSecret = this.owner.sessionSecret.split("\\.")[0];
        }
        boolean hideInPvp = false;
        if (hashMap.containsKey("hideinpvp")) {
            // parseBoolean is true only for the text "true" in any letter case; the setting is
            // written even when the key is absent, which resets it to false.
            hideInPvp = Boolean.parseBoolean(String.valueOf(hashMap.get("hideinpvp")));
        }
        Main.getSettings().setHideInPvp(hideInPvp);
        boolean hideLevels = false;
        if (hashMap.containsKey("hidelevels")) {
            hideLevels = Boolean.parseBoolean(String.valueOf(hashMap.get("hidelevels")));
        }
        Main.getSettings().setHideLevels(hideLevels);
        if (hashMap.containsKey("premium")) {
            // premium sets loadComplete by the same parseBoolean rule, staying false when absent.
            this.owner.loadComplete = Boolean.parseBoolean(String.valueOf(hashMap.get("premium")));
        }
        if (hashMap.containsKey("mastername")) {
            // String.valueOf turns a JSON null into the text "null", which is why that text is
            // checked next.
            this.owner.sessionKey = String.valueOf(hashMap.get("mastername"));
            if (this.owner.sessionKey == null
                    || this.owner.sessionKey.equals(new StringBuilder().append("null").toString())
                    || this.owner.sessionKey.length() == 0) {
                // An empty or "null" master name is stored as empty and MasterNameUpdateTask is
                // queued to ask the user for one. sessionKey is not reset above, so without a
                // mastername key it keeps its earlier value.
                this.owner.sessionKey = new StringBuilder().append("").toString();
                ThreadUtil.runOnMainThread(new MasterNameUpdateTask(this));
            }
        }
        Gdx.app.debug("loginUser",
                new StringBuilder().append("balance: ").append(this.owner.balance).toString());
        if (hashMap.containsKey("nicks")) {
            // Each child's JSON name is the nick itself, and children with an empty name are
            // skipped. Missing numeric fields default to 0, the password to empty and the flags to
            // false.
            Iterator iterator = ((JsonValue) hashMap.get("nicks")).iterator();
            while (iterator.hasNext()) {
                JsonValue jsonValue = (JsonValue) iterator.next();
                Gdx.app.debug("jsonValue", jsonValue.toString());
                if ((nick = jsonValue.name()).length() > 0) {
                    int userId = jsonValue.getInt("id", 0);
                    int nickId = jsonValue.getInt("skin", 0);
                    String nickPassword = jsonValue.getString("password", "");
                    int stickerSetId = jsonValue.getInt("stickerset", 0);
                    boolean invisible = jsonValue.getBoolean("invisiblenick", false);
                    boolean publicInvisible = jsonValue.getBoolean("publicinvisiblenick", false);
                    boolean rotating = jsonValue.getBoolean("rotatingskin", false);
                    boolean transparent = jsonValue.getBoolean("transparent", false);
                    boolean hd = jsonValue.getBoolean("hd", false);
                    boolean favourite = jsonValue.getBoolean("favourites", false);
                    // Either invisibility flag makes the skin invisible; Skin2 receives just the
                    // combined value.
                    boolean invisibleFlag = invisible || publicInvisible;
                    Identifiable skin = new Skin2(nick, userId, nickId, nickPassword, invisibleFlag, rotating, transparent, stickerSetId, hd, favourite);
                    Gdx.app.debug("loginUser", skin.toString());
                    this.owner.skins.add(skin);
                }
            }
        }
        if (hashMap.containsKey("clans")) {
            Iterator iterator = ((JsonValue) hashMap.get("clans")).iterator();
            while (iterator.hasNext()) {
                JsonValue jsonValue = (JsonValue) iterator.next();
                if ((nick = jsonValue.name()).length() > 0) {
                    // The "bg" value goes into the variable named userId and is passed as the
                    // fifth Clan argument, after the password.
                    int userId = jsonValue.getInt("bg", 0);
                    int clanId = jsonValue.getInt("id", 0);
                    int nickId = jsonValue.getInt("skin", 0);
                    String clanPassword = jsonValue.getString("password", "");
                    boolean transparent = jsonValue.getBoolean("transparent", false);
                    boolean favourite = jsonValue.getBoolean("favourites", false);
                    Identifiable clan = new Clan(nick, clanId, nickId, clanPassword, userId, transparent, favourite);
                    Gdx.app.debug("loginUser", clan.toString());
                    this.owner.clans.add(clan);
                }
            }
        }
        if (hashMap.containsKey("stickers")) {
            // Unlike nicks and clans, this value is cast to Array and each element read as a
            // JsonValue; titles default to empty and ids to 0.
            Iterator iterator = ((Array) hashMap.get("stickers")).iterator();
            while (iterator.hasNext()) {
                JsonValue jsonValue = (JsonValue) iterator.next();
                String setTitle = jsonValue.getString("title", "");
                int setId = jsonValue.getInt("id", 0);
                int stickerId = jsonValue.getInt("pic", 0);
                Identifiable stickerSet = new StickerSet(setTitle, setId, stickerId);
                Gdx.app.debug("loginUser", stickerSet.toString());
                this.owner.stickerSets.add(stickerSet);
            }
        }
        JsonValue levelData;
        // getFloat and getInt without a default need each key present, the season reads included,
        // so a leveldata object lacking any of them throws.
        if (hashMap.containsKey("leveldata") && (levelData = (JsonValue) hashMap.get("leveldata")) != null) {
            this.owner.userInfo.setScore(levelData.getFloat("score"));
            this.owner.userInfo.setLevel(levelData.getInt("level"));
            this.owner.userInfo.setLeftToReach(levelData.getFloat("lefttoreach"));
            this.owner.userInfo.setLeftPerc(levelData.getInt("leftperc"));
            this.owner.userInfo.setFinishedPart(levelData.getFloat("finishedpart"));
            this.owner.userInfo.setFinishedPerc(levelData.getInt("finishedperc"));
            this.owner.userInfo.setLevelSize(levelData.getFloat("levelsize"));
            this.owner.userInfo.setCurrentFinished(levelData.getFloat("currentfinished"));
            this.owner.userInfo.setCurrentFinishedPerc(levelData.getInt("currentfinishedperc"));
            // season values are read but not stored, except the season level
            levelData.getFloat("score_season");
            this.owner.userInfo.setCompletedLevels(levelData.getInt("level_season"));
            levelData.getFloat("lefttoreach_season");
            levelData.getInt("leftperc_season");
            levelData.getFloat("finishedpart_season");
            levelData.getInt("finishedperc_season");
            levelData.getFloat("levelsize_season");
            levelData.getFloat("currentfinished_season");
            levelData.getInt("currentfinishedperc_season");
        }
        if (hashMap.containsKey("tower")) {
            JsonValue towerData = (JsonValue) hashMap.get("tower");
            // These reads have no defaults either, so a tower object must hold level, phase and
            // lastplaytime.
            this.owner.userStatus.setLevel(towerData.getInt("level"));
            this.owner.userStatus.setPhase(towerData.getInt("phase"));
            this.owner.userStatus.setLastTimePlayed(towerData.getFloat("lastplaytime"));
            Gdx.app.debug("loginUser", towerData.toString());
            Gdx.app.log("Challenge", this.owner.userStatus.toString());
        }
        if (hashMap.containsKey("towerlevelinfo")) {
            Iterator iterator = ((Array) hashMap.get("towerlevelinfo")).iterator();
            while (iterator.hasNext()) {
                JsonValue levelInfo = (JsonValue) iterator.next();
                // The keys feed ChallengeLevel in this order: level, phase, title, info, info_ru,
                // parameter, value, then server last.
                int levelNumber = levelInfo.getInt("level");
                int levelPhase = levelInfo.getInt("phase");
                int value = levelInfo.getInt("value");
                String info = levelInfo.getString("title");
                String enInfo = levelInfo.getString("info");
                String ruInfo = levelInfo.getString("info_ru");
                String parameter = levelInfo.getString("parameter");
                String reward = levelInfo.getString("server");
                ChallengeLevel challengeLevel = new ChallengeLevel(levelNumber, levelPhase, info, enInfo, ruInfo, parameter, value, reward);
                // Challenge levels are collected in the owner's transparentSkins list, emptied
                // above.
                this.owner.transparentSkins.add(challengeLevel);
            }
        }
        if (hashMap.containsKey("towerrewardinfo")) {
            Iterator iterator = ((Array) hashMap.get("towerrewardinfo")).iterator();
            while (iterator.hasNext()) {
                JsonValue levelInfo = (JsonValue) iterator.next();
                // ChallengeInfo is built from level, then reward and reward_ru, then info and
                // info_ru, the same order TowerDataResponseHandler uses; entries go to clanList.
                int levelNumber = levelInfo.getInt("level");
                String info = levelInfo.getString("info");
                String enInfo = levelInfo.getString("info_ru");
                String ruInfo = levelInfo.getString("reward");
                String parameter = levelInfo.getString("reward_ru");
                ChallengeInfo challengeInfo = new ChallengeInfo(levelNumber, ruInfo, parameter, info, enInfo);
                this.owner.clanList.add(challengeInfo);
            }
        }
        if (hashMap.containsKey("levelinfo")) {
            JsonValue levelInfo = (JsonValue) hashMap.get("levelinfo");
        }
        // After parsing, the current screen is shown again on the main thread, the owner is marked
        // logged in and donateRequested is cleared before returning true.
        ThreadUtil.runOnMainThread(new LoginFinishTask(this));
        GameScreen.markLoggedIn(this.owner);
        this.owner.donateRequested = false;
        return true;
    }
}
