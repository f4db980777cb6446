/*
 * Handles the server's check of a purchase token. Once the status check passes, it finishes the
 * purchase with the tray and compares the new balance with the game's stored one. On a gain it
 * shows a credited notice, stores the balance and re-shows the current screen. It returns true
 * only in that gain case.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.nicks.DonateBalance;
import pw.mirivia.resources.Strings;

final class ValidationResponseHandler implements ResponseValidator {
    private GameScreen game;
    private DonateBalance item;
    private String token;

    ValidationResponseHandler(GameScreen g, DonateBalance i, String t) {
        this.game = g;
        this.item = i;
        this.token = t;
    }

    @Override
    public final boolean validate(final String response) {
        Gdx.app.debug("validationRequest", response);
        Json json = new Json();
        HashMap result = json.fromJson(HashMap.class, response);
        String statusStr = String.valueOf(result.get("status"));
        String message = (String) result.get("descr");
        final boolean canProceed = GameScreen.checkStatus(this.game, statusStr, message);
        if (canProceed) {
            // The purchase is finished as soon as the status passes, before the balance is
            // examined, so this happens even when false is returned below.
            Main.getTray().finishPurchase();
            String newBalance = null;
            if (result.containsKey("newbalance")) {
                newBalance = String.valueOf(result.get("newbalance"));
            }
            if (newBalance != null) {
                // Both values must be plain integers for Integer.valueOf; for example, a
                // newbalance of 650 against a stored 500 gives a diff of 150.
                int diff = Integer.valueOf(newBalance) - Integer.valueOf(this.game.balance);
                if (diff > 0) {
                    String butTxt = Strings.YOU_ENROLLED.get() + diff + Strings.PETRICKS.get();
                    if (Main.getProfile().isBuffActive()) {
                        // The bonus shown is buffPercent percent of the credited amount, rounded
                        // down: 20 percent of 150 gives 30.0, shown as "+30".
                        final float res = Main.getProfile().buffPercent * diff / 100.0f;
                        final String percentsText = "+" + (int) Math.floor(res) + Strings.DONATE_BUFF_3.get();
                        butTxt = butTxt + "\n\n" + percentsText;
                        ThreadUtil.runOnMainThreadDelayed(6000L, new BalanceRefreshTask2(this));
                    }
                    Main.getGame().showNotice(butTxt);
                    // The new balance is stored only on a gain; no change or a drop keeps the old
                    // value and ends in the false return below.
                    this.game.balance = newBalance;
                    Main.getScreens().getScreen().show();
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
