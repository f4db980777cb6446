/*
 * Parses the challenge-tower reply into the game screen's fields: the player's tower progress, the
 * list of tower levels, the balance, the PvP balance and the reward list. Each section is optional
 * and applied only when its key is present. A status field, when present, is checked first and can
 * stop parsing with a false result. By then the containers have already been reset.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.ChallengeInfo;
import pw.mirivia.nicks.ChallengeLevel;
import pw.mirivia.nicks.ChallengeStatus;

final class ChallengeInfoParser implements ResponseValidator {
    private GameScreen game;

    ChallengeInfoParser(GameScreen g) {
        this.game = g;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean validate(final String response) {
        Json json = new Json();
        HashMap result = json.fromJson(HashMap.class, response);
        // The three containers are replaced before the status check, so a rejected or partial
        // reply leaves them empty instead of holding the previous data.
        this.game.userStatus = new ChallengeStatus();
        this.game.transparentSkins = new Array<ChallengeLevel>();
        this.game.clanList = new Array<ChallengeInfo>();
        String status = (String) result.get("status");
        // With no status key the reply counts as acceptable and parsing goes on.
        if (status != null) {
            String msg = (String) result.get("descr");
            final boolean canProceed = GameScreen.checkStatus(this.game, status, msg);
            if (!canProceed) {
                return false;
            }
        }
        // The progress fields use JsonValue getters, which throw when "level", "phase" or
        // "lastplaytime" is absent.
        if (result.containsKey("tower")) {
            final JsonValue jsonInfo = (JsonValue) result.get("tower");
            this.game.userStatus.setLevel(jsonInfo.getInt("level"));
            this.game.userStatus.setPhase(jsonInfo.getInt("phase"));
            this.game.userStatus.setLastTimePlayed(jsonInfo.getFloat("lastplaytime"));
            Gdx.app.debug("loginUser", jsonInfo.toString());
            Gdx.app.log("Challenge", this.game.userStatus.toString());
        }
        // Each level entry becomes one ChallengeLevel appended in server order; value is passed
        // seventh, between parameter and server, not in the order it is read.
        if (result.containsKey("towerlevelinfo")) {
            final Array<JsonValue> list = (Array<JsonValue>) result.get("towerlevelinfo");
            for (final JsonValue jsonInfo2 : list) {
                final int level = jsonInfo2.getInt("level");
                final int phase = jsonInfo2.getInt("phase");
                final int value = jsonInfo2.getInt("value");
                final String title = jsonInfo2.getString("title");
                final String info = jsonInfo2.getString("info");
                final String info_ru = jsonInfo2.getString("info_ru");
                final String parameter = jsonInfo2.getString("parameter");
                final String server = jsonInfo2.getString("server");
                final ChallengeLevel challengeLevel = new ChallengeLevel(level, phase, title, info, info_ru, parameter, value, server);
                this.game.transparentSkins.add(challengeLevel);
            }
        }
        // Stored as the String.valueOf text of whatever object the JSON parser produced for the
        // balance.
        if (result.containsKey("balance")) {
            this.game.balance = String.valueOf(result.get("balance"));
        }
        // The PvP balance is truncated toward zero, so "75.6" gives 75, then it is pushed to the
        // lobby service and redrawn on the PvP lobby screen.
        if (result.containsKey("balance_pvp")) {
            final String pvpBalance = String.valueOf(result.get("balance_pvp"));
            if (pvpBalance != null) {
                Main.getServiceHub().getLobby().setPvpBalance((int) Float.parseFloat(pvpBalance));
                Main.getScreens().getPvpLobby().updatePvpBalance();
            }
        }
        // Each reward entry becomes one ChallengeInfo; the constructor takes the reward texts
        // before the info texts, the reverse of the read order.
        if (result.containsKey("towerrewardinfo")) {
            final Array<JsonValue> list = (Array<JsonValue>) result.get("towerrewardinfo");
            for (final JsonValue jsonInfo2 : list) {
                final int level = jsonInfo2.getInt("level");
                final String info = jsonInfo2.getString("info");
                final String info_ru = jsonInfo2.getString("info_ru");
                final String reward = jsonInfo2.getString("reward");
                final String reward_ru = jsonInfo2.getString("reward_ru");
                final ChallengeInfo challengeInfo = new ChallengeInfo(level, reward, reward_ru, info, info_ru);
                this.game.clanList.add(challengeInfo);
            }
        }
        // Reaching here means every present section parsed; absent sections leave their freshly
        // reset containers empty.
        return true;
    }
}
