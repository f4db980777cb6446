/*
 * Handles the server's reply to a bonus claim: it parses the JSON into a map, then applies the
 * effect named by bonus_full.type to shared game and profile state. Each type is matched by its
 * own if, and "pts_x_old" matches two of them. Balance-changing types record a signed change label
 * and schedule a balance reload six seconds later. Every reply also schedules the bonus window
 * update 1.2 seconds later and reports success.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

final class BonusResponseHandler implements ResponseValidator {
    private GameScreen game;

    BonusResponseHandler(GameScreen g) {
        this.game = g;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean validate(final String response) {
        Json json = new Json();
        HashMap result = json.fromJson(HashMap.class, response);
        // The chosen index is read before any type check because the final display task uses it
        // for every reply; a missing "choice" key makes the Number unboxing throw here.
        int buffLevel = ((Number) result.get("choice")).intValue();
        JsonValue bonusFull = (JsonValue) result.get("bonus_full");
        // A missing or empty type skips every effect below, but the window update at the end still
        // runs.
        if (bonusFull.has("type") && !bonusFull.getString("type").isEmpty()) {
            // A single roll carries the fresh daily offer list under "newbonus", which is handed
            // to the game screen's offer parser; without that key nothing is parsed.
            if (Objects.equals(bonusFull.getString("type"), "1_roll") && result.containsKey("newbonus")) {
                JsonValue subJson = (JsonValue) result.get("newbonus");
                GameScreen.parseDailyOffers(this.game, subJson, false);
            }
            if (Objects.equals(bonusFull.getString("type"), "prem")) {
                this.game.loadComplete = true;
            }
            if (Objects.equals(bonusFull.getString("type"), "pts_x_old")) {
                Object newData = result.get("newbal");
                Gdx.app.log("Balance update", "New data is: " + String.valueOf(newData));
                int oldBal = 0;
                // An empty or null stored balance counts as 0; otherwise only the part before the
                // first dot is parsed, so "250.75" gives 250.
                if (!Objects.equals(Main.getProfile().getBalance(), "") && Main.getProfile().getBalance() != null) {
                    oldBal = Integer.parseInt(Main.getProfile().getBalance().split("\\.")[0]);
                }
                // Reads the JSON number and keeps its whole part, so "250.0" becomes "250", which
                // is then stored as the balance text.
                final int newBal = (int) Double.parseDouble(String.valueOf(newData));
                final String newDataStr = String.valueOf(newBal);
                // Example: a stored "250.75" and a newbal of 300.0 give 250 and 300, so the label
                // becomes "(+50)"; a drop to 200 gives "(-50)", and equal values clear the label
                // to null.
                if (newBal > oldBal) {
                    Main.getProfile().setBalanceChange("(+" + String.valueOf(newBal - oldBal) + ")");
                }
                if (newBal < oldBal) {
                    Main.getProfile().setBalanceChange("(-" + String.valueOf(oldBal - newBal) + ")");
                }
                if (newBal == oldBal) {
                    Main.getProfile().setBalanceChange(null);
                }
                // The truncated value is stored right after the label is set, and a reload using
                // the stored donate credentials follows 6000 ms later.
                Main.getProfile().setBalance(newDataStr);
                ThreadUtil.runOnMainThreadDelayed(6000L, new BonusPanelRefreshTaskA(this));
            }
            if (Objects.equals(bonusFull.getString("type"), "pvp_pts")) {
                // The PvP balance is truncated toward zero, so "120.9" becomes 120, then it goes
                // to the lobby service and the PvP lobby screen redraws it.
                final String pvpBalance = String.valueOf(result.get("newbal"));
                if (pvpBalance != null) {
                    Main.getServiceHub().getLobby().setPvpBalance((int) Float.parseFloat(pvpBalance));
                    Main.getScreens().getPvpLobby().updatePvpBalance();
                }
                ThreadUtil.runOnMainThreadDelayed(6000L, new BonusPanelRefreshTaskB(this));
            }
            if (Objects.equals(bonusFull.getString("type"), "pts")) {
                Object newData = result.get("newbal");
                Gdx.app.log("Balance update", "New data is: " + String.valueOf(newData));
                int oldBal = 0;
                if (!Objects.equals(Main.getProfile().getBalance(), "") && Main.getProfile().getBalance() != null) {
                    String oldBalance = Main.getProfile().getBalance();
                    // Both branches keep only the integer part: "250" and "250.0" each give 250.
                    if (oldBalance.contains(".")) {
                        oldBal = Integer.parseInt(oldBalance.split("\\.")[0]);
                    } else {
                        oldBal = Integer.parseInt(oldBalance);
                    }
                }
                final int newBal = (int) Double.parseDouble(String.valueOf(newData));
                final String newDataStr = String.valueOf(newBal);
                if (newBal > oldBal) {
                    Main.getProfile().setBalanceChange("(+" + String.valueOf(newBal - oldBal) + ")");
                }
                if (newBal < oldBal) {
                    Main.getProfile().setBalanceChange("(-" + String.valueOf(oldBal - newBal) + ")");
                }
                if (newBal == oldBal) {
                    Main.getProfile().setBalanceChange(null);
                }
                Main.getProfile().setBalance(newDataStr);
                ThreadUtil.runOnMainThreadDelayed(6000L, new BonusPanelRefreshTaskC(this));
            }
            if (Objects.equals(bonusFull.getString("type"), "exp_x")) {
                final int bonusX = ((Number) result.get("exp_x")).intValue();
                final int bonusTime = ((Number) result.get("exp_x_expire_time")).intValue();
                // The experience multiplier and its expiry time from the reply overwrite the
                // game's current values with no comparison.
                this.game.kfactor = bonusX;
                this.game.kfExpireTime = bonusTime;
            }
            if (Objects.equals(bonusFull.getString("type"), "pts_x")) {
                final int buffPercent = ((Number) result.get("buff_percent")).intValue();
                final int buffTime = ((Number) result.get("buff_expire_time")).intValue();
                // Only a stronger buff replaces the current one, and its expiry moves with it; a
                // buff_percent of 10 arriving while 20 is active leaves both values as they were.
                if (buffPercent > this.game.buffPercent) {
                    this.game.buffPercent = buffPercent;
                    this.game.buffExpireTime = buffTime;
                }
                ThreadUtil.runOnMainThreadDelayed(6000L, new BuffPanelRefreshTask(this));
            }
            // A second block for "pts_x_old", so that type schedules two balance reloads, both
            // 6000 ms after the reply.
            if (Objects.equals(bonusFull.getString("type"), "pts_x_old")) {
                ThreadUtil.runOnMainThreadDelayed(6000L, new OldBalancePanelRefreshTask(this));
            }
        }
        // Runs for every reply, including ones with no type, and fires before any balance reload
        // because its delay is only 1200 ms.
        ThreadUtil.runOnMainThreadDelayed(1200L, new BonusBuffDisplayTask(this, buffLevel));
        // Success is reported whatever the type; a malformed reply ends in an exception before
        // this point.
        return true;
    }
}
