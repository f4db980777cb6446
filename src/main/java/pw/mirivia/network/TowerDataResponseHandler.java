/*
 * Refreshes the tower challenge state, balances and cashback values on GameScreen from a JSON
 * reply, reading tower data as LoginResponseHandler does. validate resets the challenge status and
 * both challenge lists before the status check, then fills only fields whose keys are present. The
 * PvP balance is pushed to the lobby, after which the PvP lobby screen is told to update.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.ChallengeInfo;
import pw.mirivia.nicks.ChallengeLevel;
import pw.mirivia.nicks.ChallengeStatus;

final class TowerDataResponseHandler implements ResponseValidator {
    private GameScreen owner;

    TowerDataResponseHandler(GameScreen screen) {
        this.owner = screen;
    }

    public final boolean validate(String response) {
        HashMap hashMap = (HashMap) (new Json()).fromJson(HashMap.class, response);
        // Only the tower state is reset; balance and the cashback fields keep earlier values
        // unless the reply carries them.
        this.owner.userStatus = new ChallengeStatus();
        this.owner.transparentSkins = new Array();
        this.owner.clanList = new Array();
        String status = (String) hashMap.get("status");
        // A missing status passes; otherwise checkStatus decides using the descr text, and a
        // rejection returns false with the lists already emptied.
        if (status == null || GameScreen.checkStatus(this.owner, status, (String) hashMap.get("descr"))) {
            String detail;
            if (hashMap.containsKey("tower")) {
                JsonValue towerData = (JsonValue) hashMap.get("tower");
                // These reads have no defaults, so a tower object must hold level, phase and
                // lastplaytime.
                this.owner.userStatus.setLevel(towerData.getInt("level"));
                this.owner.userStatus.setPhase(towerData.getInt("phase"));
                this.owner.userStatus.setLastTimePlayed(towerData.getFloat("lastplaytime"));
                Gdx.app.debug("loginUser", towerData.toString());
                Gdx.app.log("loginUser", this.owner.userStatus.toString());
            }

            Iterator iterator;
            if (hashMap.containsKey("towerlevelinfo")) {
                iterator = ((Array) hashMap.get("towerlevelinfo")).iterator();

                while (iterator.hasNext()) {
                    JsonValue levelInfo = (JsonValue) iterator.next();
                    int levelNumber = levelInfo.getInt("level");
                    int levelPhase = levelInfo.getInt("phase");
                    int value = levelInfo.getInt("value");
                    String title = levelInfo.getString("title");
                    String info = levelInfo.getString("info");
                    String ruInfo = levelInfo.getString("info_ru");
                    String parameter = levelInfo.getString("parameter");
                    detail = levelInfo.getString("server");
                    // Argument order matches the login handler: level, phase, title, info,
                    // info_ru, parameter, value, server.
                    ChallengeLevel newLevel = new ChallengeLevel(levelNumber, levelPhase, title, info, ruInfo, parameter, value,
                            detail);
                    ChallengeLevel challengeLevel = newLevel;
                    this.owner.transparentSkins.add(challengeLevel);
                }
            }

            if (hashMap.containsKey("balance")) {
                // Stored as raw text; unlike the login handler, trailing zeros are not stripped,
                // so "150.50" stays "150.50".
                this.owner.balance = String.valueOf(hashMap.get("balance"));
            }

            String text;
            if (hashMap.containsKey("balance_pvp")) {
                text = String.valueOf(hashMap.get("balance_pvp"));
                if (text != null && !text.isEmpty()) {
                    try {
                        // intValue drops the fraction: "12.75" gives 12. The lobby value is set
                        // first and the PvP lobby screen updated after.
                        int pvpBalance = (new BigDecimal(text)).intValue();
                        Main.getServiceHub().getLobby().setPvpBalance(pvpBalance);
                        Main.getScreens().getPvpLobby().updatePvpBalance();
                    } catch (NumberFormatException e) {
                        System.err.println(new StringBuilder().append("Invalid number format for balance_pvp: ")
                                .append(text).toString());
                    }
                }
            }

            if (hashMap.containsKey("cashback_stickers_global")) {
                this.owner.sessionId = String.valueOf(hashMap.get("cashback_stickers_global"));
                // Only the part before the first dot is kept, as at login: "25.0" becomes "25".
                this.owner.sessionId = this.owner.sessionId.split("\\.")[0];
            }

            if (hashMap.containsKey("cashback_stickers_user")) {
                this.owner.sessionSecret = String.valueOf(hashMap.get("cashback_stickers_user"));
                this.owner.sessionSecret = this.owner.sessionSecret.split("\\.")[0];
            }

            if (hashMap.containsKey("towerrewardinfo")) {
                iterator = ((Array) hashMap.get("towerrewardinfo")).iterator();

                while (iterator.hasNext()) {
                    JsonValue rewardInfo = (JsonValue) iterator.next();
                    int levelNumber = rewardInfo.getInt("level");
                    // The text and detail variables are reused here; ChallengeInfo gets level,
                    // reward, reward_ru, info, info_ru in that order.
                    text = rewardInfo.getString("info");
                    String ruInfo = rewardInfo.getString("info_ru");
                    detail = rewardInfo.getString("reward");
                    String ruReward = rewardInfo.getString("reward_ru");
                    ChallengeInfo challengeInfo = new ChallengeInfo(levelNumber, detail, ruReward, text, ruInfo);
                    this.owner.clanList.add(challengeInfo);
                }
            }

            // Returns true once the status passes, even when none of the optional keys were
            // present.
            return true;
        } else {
            return false;
        }
    }
}
