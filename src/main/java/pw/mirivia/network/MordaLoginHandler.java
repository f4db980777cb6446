/*
 * Parses the JSON reply of a donate login and loads it into the owning GameScreen. validate
 * returns false and queues LoginRetryPrimary when the reply parses to nothing, and returns true
 * and queues LoginRetryFallback when the code is 399. Otherwise it resets all per-user state on
 * the owner, checks the status field, then reads each optional key into owner fields, settings or
 * the profile. Work that touches the UI, such as the lobby, the master-name prompt and the final
 * screen refresh, is handed to ThreadUtil.runOnMainThread. The stored name, password and retry
 * flag let the retry runnables and the master-name chain reuse the request.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.nicks.Clan;
import pw.mirivia.nicks.ChallengeInfo;
import pw.mirivia.nicks.ChallengeLevel;
import pw.mirivia.nicks.ChallengeStatus;
import pw.mirivia.nicks.LevelData;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.nicks.StickerSet;

final class MordaLoginHandler implements ResponseValidator
{
    /**
     * These login arguments are reused by LoginRetryPrimary, LoginRetryFallback and the
     * master-name chain.
     */
    final String loginName;
    final String password;
    final boolean retryOnFailure;
    final GameScreen owner;

    MordaLoginHandler(final GameScreen owner, final String name, final String pass, final boolean retry)
    {
        this.owner = owner;
        this.loginName = name;
        this.password = pass;
        this.retryOnFailure = retry;
    }

    @Override
    public final boolean validate(final String result)
    {
        final HashMap<String, Object> map;
        final Json json;
        // One Json instance parses the whole reply into a map; the code later casts nested values
        // to JsonValue or Array<JsonValue>.
        if ((map = (json = new Json()).fromJson(HashMap.class, result)) == null)
        {
            Gdx.app.error("MordaLoginError", "Empty response");
            // The retry is queued and false is returned before anything on the owner has been
            // reset.
            ThreadUtil.runOnMainThread(new LoginRetryPrimary(this));
            return false;
        }
        else
        {
            // The code is compared through String.valueOf, so it matches when the value prints as
            // 399.0; a missing code prints as null and falls through to normal parsing.
            if (String.valueOf(map.get("code")).equals("399.0"))
            {
                Gdx.app.log("Morda Login Error", "Main DB is away, using backup service...");
                // While pendingFlag is set, MordaLoginSuccess.onSuccess skips saving credentials
                // and refreshing, and it clears the flag again.
                this.owner.pendingFlag = true;
                ThreadUtil.runOnMainThread(new LoginRetryFallback(this));
                // True is returned with no owner data changed; the queued LoginRetryFallback sends
                // the same login again.
                return true;
            }
            else
            {
                // Every per-user field is reset before parsing, so a key missing from this reply
                // leaves its default rather than data from an earlier login. The reset happens
                // even if the status check below then fails.
                this.owner.skins = new Array<Skin2>();
                this.owner.bonuses = new Array<Skin2>();
                this.owner.clans = new Array<Clan>();
                this.owner.stickerSets = new Array<StickerSet>();
                this.owner.userInfo = new LevelData();
                this.owner.userStatus = new ChallengeStatus();
                this.owner.transparentSkins = new Array<ChallengeLevel>();
                this.owner.tags = new Array<>();
                this.owner.clanList = new Array<ChallengeInfo>();
                this.owner.balanceLog = new Array<String>();
                // These string counters start as "0" and are later filled from floats with the
                // fraction cut off.
                this.owner.balance = "0";
                this.owner.slotCount = 0;
                this.owner.sessionId = "0";
                this.owner.sessionSecret = "0";
                this.owner.extraInfo = "";
                this.owner.extraDetails = "";
                this.owner.description = "";
                this.owner.loadComplete = false;
                this.owner.achievements = new ArrayList<>();
                this.owner.groups = new ArrayList<>();
                this.owner.bio = "";
                this.owner.picture = "";
                // Rank, total points and total users are reset through static GameScreen helpers
                // rather than direct field writes.
                GameScreen.resetRank(this.owner);
                GameScreen.resetTotalPoints(this.owner);
                GameScreen.resetTotalUsers(this.owner);
                this.owner.bonusCount = 0;
                this.owner.buffExpireTime = 0;
                this.owner.buffPercent = 0;
                final String status;
                if ((status = (String)map.get("status")) != null)
                {
                    // A present status goes to GameScreen.checkStatus with the descr text. A false
                    // result stops here with the owner already reset and returns false. A missing
                    // status skips the check.
                    if (!GameScreen.checkStatus(this.owner, status, (String) map.get("descr")))
                    {
                        return false;
                    }
                }
                // The lobby step is queued before the remaining keys are read, so it does not
                // depend on them.
                ThreadUtil.runOnMainThread(new LoginPostProcessor(this));
                if (map.containsKey("balancelog"))
                {
                    final Array<JsonValue> balanceData = (Array<JsonValue>)map.get("balancelog");
                    // The log is cast to Array<JsonValue> and handed to GameScreen.parseBalanceLog
                    // after balanceLog was recreated empty above.
                    GameScreen.parseBalanceLog(this.owner, balanceData);
                }
                if (map.containsKey("balance"))
                {
                    // The balance is stored with its fractional part cut off, e.g. 150.0
                    // becomes "150".
                    this.owner.balance = String.valueOf(map.get("balance"));
                    this.owner.balance = this.owner.balance.split("\\.")[0];
                }
                if (map.containsKey("daily_coins"))
                {
                    // Any Number is accepted and truncated by intValue, so 7.9 gives 7; without
                    // the key bonusCount stays 0.
                    final int reward = ((Number)map.get("daily_coins")).intValue();
                    this.owner.bonusCount = reward;
                }
                if (map.containsKey("achievdata"))
                {
                    final JsonValue aData = (JsonValue)map.get("achievdata");
                    GameScreen.parseProfile(this.owner, aData);
                }
                // Both lists were recreated empty above, so the sizes logged are 0 unless a parser
                // added entries.
                Gdx.app.log("Achievement data", "Achievements: " + this.owner.achievements.size() + ", groups: " + this.owner.groups.size());
                if (map.containsKey("bonus"))
                {
                    final JsonValue bon = (JsonValue) map.get("bonus");
                    GameScreen.parseDailyOffers(this.owner, bon, true );
                }
                // Without the buff_pts and buff_exp keys, buffPercent and buffExpireTime keep the
                // 0 set above.
                if (map.containsKey("buff_pts"))
                {
                    final JsonValue buffPts = (JsonValue) map.get("buff_pts");
                    GameScreen.parseBuff(this.owner, buffPts);
                }
                if (map.containsKey("buff_exp"))
                {
                    final JsonValue buffTs = (JsonValue) map.get("buff_exp");
                    GameScreen.parseKf(this.owner, buffTs);
                }
                // This defaults to 1 when the key is absent. A JSON number arrives as a float, so
                // its fraction is cut off before the value is parsed as an integer.
                String isXmasServer = "1";
                if (map.containsKey("christmas_special"))
                {
                    isXmasServer = String.valueOf(map.get("christmas_special")).split("\\.")[0];
                }
                // A value of 0.0 becomes "0", so the setting is stored as 0.
                Main.getSettings().setChristmasSpecial(Integer.parseInt(isXmasServer));

                if (map.containsKey("favourite_servers"))
                {
                    // The value's text has its first and last characters dropped and is split on
                    // commas with optional spaces. For text [7, 12] this gives "7" and "12", each
                    // added to the profile as a tag.
                    final String jsonList = String.valueOf(map.get("favourite_servers"));
                    final String[] fav = jsonList.substring(1, jsonList.length() - 1).split(",\\s*");
                    final String[] favourites = new String[fav.length];
                    int favCnt = 0;
                    while (favCnt < fav.length)
                    {
                        Main.getProfile().addTag(fav[favCnt]);
                        ++favCnt;
                    }
                }
                if (map.containsKey("levelstop3alltime"))
                {
                    final String jsonList2 = String.valueOf(map.get("levelstop3alltime"));
                    // The brackets are stripped the same way. For text [5, 2, 9], the ints 5, 2
                    // and 9 go to setSplitColors in that order; only the first three entries are
                    // used, so the list must hold at least three.
                    final String[] fav2 = jsonList2.substring(1, jsonList2.length() - 1).split(",\\s*");
                    final int[] tops = new int[fav2.length];
                    int favCnt2 = 0;
                    while (favCnt2 < fav2.length)
                    {
                        tops[favCnt2] = Integer.parseInt(fav2[favCnt2]);
                        ++favCnt2;
                    }
                    Main.getSettings().setSplitColors(tops[0], tops[1], tops[2]);
                }
                if (map.containsKey("levelstop3month"))
                {
                    final String jsonList3 = String.valueOf(map.get("levelstop3month"));
                    // Parsed the same way; its first three values go to setFeedColors.
                    final String[] fav3 = jsonList3.substring(1, jsonList3.length() - 1).split(",\\s*");
                    final int[] tops2 = new int[fav3.length];
                    int favCnt3 = 0;
                    while (favCnt3 < fav3.length)
                    {
                        tops2[favCnt3] = Integer.parseInt(fav3[favCnt3]);
                        ++favCnt3;
                    }
                    Main.getSettings().setFeedColors(tops2[0], tops2[1], tops2[2]);
                }
                if (map.containsKey("token"))
                {
                    // token, token2 and pm are copied as text into extraInfo, extraDetails and
                    // description; absent keys keep the empty strings from the reset.
                    this.owner.extraInfo = String.valueOf(map.get("token"));
                }
                if (map.containsKey("token2"))
                {
                    this.owner.extraDetails = String.valueOf(map.get("token2"));
                }
                if (map.containsKey("pm"))
                {
                    this.owner.description = String.valueOf(map.get("pm"));
                }
                if (map.containsKey("donate_total"))
                {
                    final String  slotsStr = String.valueOf(map.get("donate_total"));
                    // Float.parseFloat followed by an int cast truncates toward zero, so text 12.0
                    // gives 12 and 3.9 gives 3.
                    this.owner.slotCount = (int)Float.parseFloat(slotsStr);
                }
                if (map.containsKey("cashback_stickers_global"))
                {
                    // Both cashback values keep only the text before the first dot, so 40.0
                    // becomes "40"; absent keys leave "0".
                    this.owner.sessionId = String.valueOf(map.get("cashback_stickers_global"));
                    this.owner.sessionId = this.owner.sessionId.split("\\.")[0];
                }
                if (map.containsKey("cashback_stickers_user"))
                {
                    this.owner.sessionSecret = String.valueOf(map.get("cashback_stickers_user"));
                    this.owner.sessionSecret = this.owner.sessionSecret.split("\\.")[0];
                }
                boolean hideNicks = false;
                if (map.containsKey("hideinpvp"))
                {
                    // Boolean.parseBoolean gives true only for the text true in any letter case,
                    // so any other value reads as false.
                    hideNicks = Boolean.parseBoolean(String.valueOf(map.get("hideinpvp")));
                }
                // The setting is written even when the key is absent, which sets it back to false.
                Main.getSettings().setHideInPvp(hideNicks);
                boolean hideLvls = false;
                if (map.containsKey("hidelevels"))
                {
                    hideLvls = Boolean.parseBoolean(String.valueOf(map.get("hidelevels")));
                }
                Main.getSettings().setHideLevels(hideLvls);
                if (map.containsKey("premium"))
                {
                    // premium is parsed the same way into loadComplete, which otherwise stays
                    // false from the reset.
                    this.owner.loadComplete = Boolean.parseBoolean(String.valueOf(map.get("premium")));
                }
                if (map.containsKey("mastername"))
                {
                    // String.valueOf turns a null value into the text "null", which the check
                    // below treats like an empty name.
                    this.owner.sessionKey = String.valueOf(map.get("mastername"));
                    if (this.owner.sessionKey == null || this.owner.sessionKey.equals("null") || this.owner.sessionKey.length() == 0)
                    {
                        this.owner.sessionKey = "";
                        // An empty master name clears sessionKey and starts the chain
                        // MasterNameSetter, MasterNamePrompt, MasterNameConfirm,
                        // MasterNameInputCallback2. That chain saves the credentials, asks the
                        // user for a name and sends it to changeMasterName. sessionKey is not part
                        // of the reset above, so a missing key leaves it as it was.
                        ThreadUtil.runOnMainThread(new MasterNameSetter(this));
                    }
                }
                Gdx.app.debug("loginUserMorda", "balance: " + this.owner.balance);
                if (map.containsKey("nicks"))
                {
                    final JsonValue jsonObj = (JsonValue) map.get("nicks");
                    final Iterator<JsonValue> iterator2 = jsonObj.iterator();
                    // The outer loop runs once: the inner loop consumes every child, and the break
                    // then leaves.
                    while (true)
                    {
                        while (iterator2.hasNext())
                        {
                            final JsonValue entry = iterator2.next();
                            String name;
                            Skin2 skin;
                            // the entry holds the nick password, so only its name is logged
                            Gdx.app.debug("jsonValue", String.valueOf(entry.name()));
                            // Children with an empty name are skipped; the others become Skin2
                            // entries whose absent fields default to 0, empty text or false.
                            if ((name = entry.name()).length() > 0)
                            {
                                final int badgeId = entry.getInt("id", 0);
                                final int texId = entry.getInt("skin", 0);
                                final String skinModel = entry.getString("password", "");
                                final int groupId = entry.getInt("stickerset", 0);
                                final boolean isInvisibleName = entry.getBoolean("invisiblenick", false);
                                final boolean isPublicInvisname = entry.getBoolean("publicinvisiblenick", false);
                                final boolean isAnimated = entry.getBoolean("rotatingskin", false);
                                final boolean isTransparent = entry.getBoolean("transparent", false);
                                final boolean isHd = entry.getBoolean("hd", false);
                                final boolean isMulti = entry.getBoolean("favourites", false);
                                // A nick counts as invisible when either invisiblenick or
                                // publicinvisiblenick is true.
                                final boolean isInvisible = isInvisibleName || isPublicInvisname;
                                skin = new Skin2(name, badgeId, texId, skinModel, isInvisible, isAnimated, isTransparent, groupId, isHd, isMulti);
                                Gdx.app.debug("loginUserMorda", skin.toString());
                                // Skins are appended in the order the nicks object lists them.
                                this.owner.skins.add(skin);
                            }
                        }
                                break;
                    }
                }
                if (map.containsKey("clans"))
                {
                    final JsonValue jsonObj2 = (JsonValue) map.get("clans");
                    final Iterator<JsonValue> iterator3 = jsonObj2.iterator();
                    while (true)
                    {
                        while (iterator3.hasNext())
                        {
                            final JsonValue entry = iterator3.next();
                            String clanName;
                            Clan clan;
                            // Clan entries follow the same rules: unnamed children are skipped,
                            // and absent fields take 0, empty text or false.
                            if ((clanName = entry.name()).length() > 0)
                            {
                                final int bgId = entry.getInt("bg", 0);
                                final int texId2 = entry.getInt("id", 0);
                                final int modelId = entry.getInt("skin", 0);
                                final String password = entry.getString("password", "");
                                final boolean isTransparent2 = entry.getBoolean("transparent", false);
                                final boolean isMulti2 = entry.getBoolean("favourites", false);
                                clan = new Clan(clanName, texId2, modelId, password, bgId, isTransparent2, isMulti2);
                                Gdx.app.debug("loginUserMorda", clan.toString());
                                this.owner.clans.add(clan);
                            }
                        }
                                break;
                    }
                }
                if (map.containsKey("stickers"))
                {
                    final Array<JsonValue> jsonArr = (Array<JsonValue>)map.get("stickers");
                    // Each sticker set takes its title, id and pic, defaulting to empty text and
                    // 0.
                    for (final JsonValue jx : jsonArr)
                    {
                        final String title = jx.getString("title", "");
                        final int id = jx.getInt("id", 0);
                        final int iconId = jx.getInt("pic", 0);
                        final StickerSet sSet = new StickerSet(title, id, iconId);
                        Gdx.app.debug("loginUserMorda", (new StringBuilder()).append(sSet.toString()).toString());
                        this.owner.stickerSets.add(sSet);
                    }
                }
                if (map.containsKey("leveldata"))
                {
                    final JsonValue arr = (JsonValue)map.get("leveldata");
                    // Unlike the other keys, leveldata is checked for null; its fields are read
                    // without default values.
                    if (arr != null)
                    {
                        this.owner.userInfo.setScore(arr.getFloat("score"));
                        this.owner.userInfo.setLevel(arr.getInt("level"));
                        this.owner.userInfo.setLeftToReach(arr.getFloat("lefttoreach"));
                        this.owner.userInfo.setLeftPerc(arr.getInt("leftperc"));
                        this.owner.userInfo.setFinishedPart(arr.getFloat("finishedpart"));
                        this.owner.userInfo.setFinishedPerc(arr.getInt("finishedperc"));
                        this.owner.userInfo.setLevelSize(arr.getFloat("levelsize"));
                        this.owner.userInfo.setCurrentFinished(arr.getFloat("currentfinished"));
                        this.owner.userInfo.setCurrentFinishedPerc(arr.getInt("currentfinishedperc"));
                        // season values other than the level are read but not kept
                        arr.getFloat("score_season");
                        this.owner.userInfo.setCompletedLevels(arr.getInt("level_season"));
                        arr.getFloat("lefttoreach_season");
                        arr.getInt("leftperc_season");
                        arr.getFloat("finishedpart_season");
                        arr.getInt("finishedperc_season");
                        arr.getFloat("levelsize_season");
                        arr.getFloat("currentfinished_season");
                        arr.getInt("currentfinishedperc_season");
                    }
                }
                if (map.containsKey("tower"))
                {
                    final JsonValue arr2 = (JsonValue) map.get("tower");
                    // tower supplies the challenge level, phase and last play time, and the
                    // resulting status is logged afterwards.
                    this.owner.userStatus.setLevel(arr2.getInt("level"));
                    this.owner.userStatus.setPhase(arr2.getInt("phase"));
                    this.owner.userStatus.setLastTimePlayed(arr2.getFloat("lastplaytime"));
                    Gdx.app.debug("loginUserMorda", arr2.toString());
                    Gdx.app.log("Challenge", this.owner.userStatus.toString());
                }
                if (map.containsKey("towerlevelinfo"))
                {
                    final Array<JsonValue> arr3 = (Array<JsonValue>) map.get("towerlevelinfo");
                    for (final JsonValue jx2 : arr3)
                    {
                        // These reads pass no default value, unlike the nick, clan and sticker
                        // entries.
                        final int level2 = jx2.getInt("level");
                        final int phase2 = jx2.getInt("phase");
                        final int value = jx2.getInt("value");
                        final String title2 = jx2.getString("title");
                        final String descriptionEn = jx2.getString("info");
                        final String descriptionRu = jx2.getString("info_ru");
                        final String server = jx2.getString("parameter");
                        final String taskDescription = jx2.getString("server");
                        final ChallengeLevel level3 = new ChallengeLevel(level2, phase2, title2, descriptionEn, descriptionRu, server, value, taskDescription);
                        this.owner.transparentSkins.add(level3);
                    }
                }
                if (map.containsKey("towerrewardinfo"))
                {
                    final Array<JsonValue> arr4 = (Array<JsonValue>) map.get("towerrewardinfo");
                    for (final JsonValue jx3 : arr4)
                    {
                        final int level4 = jx3.getInt("level");
                        final String enInfo = jx3.getString("info");
                        final String ruInfo = jx3.getString("info_ru");
                        final String enReward = jx3.getString("reward");
                        final String ruReward = jx3.getString("reward_ru");
                        // ChallengeInfo receives the level, then the two reward texts, then the
                        // two info texts, with each plain key before its _ru key.
                        final ChallengeInfo er = new ChallengeInfo(level4, enReward, ruReward, enInfo, ruInfo);
                        this.owner.clanList.add(er);
                    }
                }
                if (map.containsKey("levelinfo"))
                {
                    final JsonValue levelFxMap = (JsonValue) map.get("levelinfo");
                }
                // The screen refresh is queued, then the owner is marked logged in and
                // donateRequested is cleared before true is returned.
                ThreadUtil.runOnMainThread(new LoginUiRefresh(this));
                GameScreen.markLoggedIn(this.owner);
                this.owner.donateRequested = false;
                return true;
            }
        }
    }
}
