/*
 * Refreshes the stored player balance from a JSON response and records how much it moved. validate
 * reads the "balance" value and keeps its whole part. It compares that with the whole part of the
 * balance already in the profile, then writes a signed change label and the new balance back to
 * the profile. validate always returns true.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;
import java.util.Objects;

import pw.mirivia.app.Main;

final class BalanceRefreshCallback implements ResponseValidator {

    private GameScreen owner;

    BalanceRefreshCallback(GameScreen o) {
        owner = o;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean validate(String response) {
        Json json = new Json();
        HashMap<String, String> nameVals = json.fromJson(HashMap.class, response);
        Object balance = nameVals.get("balance");
        Gdx.app.log("Balance refresh", "New data is: " + String.valueOf(balance));
        // A null or empty stored balance counts as 0, so the first refresh shows the full amount
        // as a gain. Only the text before the first dot is parsed, so "120.75" gives 120.
        int oldBalance = 0;
        if (!Objects.equals(Main.getProfile().getBalance(), "") && Main.getProfile().getBalance() != null)
            oldBalance = Integer.parseInt(Main.getProfile().getBalance().split("\\.")[0]);
        // Reads the JSON number and keeps its whole part, so "150.0" becomes "150".
        int newBalance = (int) Double.parseDouble(String.valueOf(balance));
        // added
        if (newBalance > oldBalance)
            Main.getProfile().setBalanceChange("(+" + (newBalance - oldBalance) + ")");
        // spent
        if (newBalance < oldBalance)
            Main.getProfile().setBalanceChange("(-" + (oldBalance - newBalance) + ")");
        // no change
        if (newBalance == oldBalance)
            Main.getProfile().setBalanceChange(null);
        // save
        Main.getProfile().setBalance(String.valueOf(newBalance));
        // A missing "balance" key gives the text "null" here, and parseDouble throws
        // NumberFormatException before this line. Otherwise the result is true whatever changed;
        // for example, stored "120.5" with new 150.0 saves "150" and the label "(+30)".
        return true;
    }
}
