/*
 * Parses a JSON response into a map and, when a "token" key is present, stores that value as text
 * in the owning screen's extraInfo field. The screen is left unchanged when the key is absent.
 * validate always returns true.
 */
package pw.mirivia.network;

import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

final class LoginTokenCallback implements ResponseValidator {

    private GameScreen owner;

    LoginTokenCallback(GameScreen o) {
        owner = o;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean validate(String response) {
        Json json = new Json();
        HashMap<String, String> nameVals = json.fromJson(HashMap.class, response);
        nameVals.get("code");
        if (nameVals.containsKey("token")) {
            owner.extraInfo = String.valueOf(nameVals.get("token"));
        }
        return true;
    }
}
