/*
 * Applies the server's reply to toggling the hide-in-PvP-lobby option: on status "200" it messages
 * the lobby and stores the new on or off setting.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.app.Main;

final class ToggleHidePvpLobbyHandler implements ResponseValidator {
    private GameScreen game;

    ToggleHidePvpLobbyHandler(GameScreen g) {
        this.game = g;
    }

    @Override
    public final boolean validate(final String response) {
        Gdx.app.debug("toggleHideInPvpLobby", response);
        Json json = new Json();
        HashMap result = json.fromJson(HashMap.class, response);
        String statusStr = String.valueOf(result.get("status"));
        // The status is compared as text; any value other than "200" returns false and changes
        // nothing.
        if (statusStr.equals("200")) {
            String newState = String.valueOf(result.get("value"));
            if (newState != null) {
                // The lobby message is sent before the value is checked, so a value other than
                // "on" or "off" still sends it and then returns false.
                Main.getServiceHub().getLobby().send("14");
                if (newState.equals("on")) {
                    Main.getSettings().setHideInPvp(true);
                    return true;
                }
                if (newState.equals("off")) {
                    Main.getSettings().setHideInPvp(false);
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
