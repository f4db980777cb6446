/*
 * Handles the response to a nickname change. validate reads a numeric status and lets
 * GameScreen.checkStatus judge it together with the "descr" text. On success it logs in again with
 * the new nickname and secret, then queues NicknameSavedTask on the main thread. On failure it
 * logs the raw response. It always returns true.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.app.ThreadUtil;

final class SetNicknameCallback implements ResponseValidator {

    private GameScreen owner;
    private String nickname;
    private String secret;

    SetNicknameCallback(GameScreen o, String n, String s) {
        owner = o;
        nickname = n;
        secret = s;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean validate(String response) {
        Json json = new Json();
        HashMap<String, String> nameVals = json.fromJson(HashMap.class, response);
        // "code" takes priority, and "status" is read only when "code" is absent.
        Object stateobj = nameVals.get("code");
        if (stateobj == null)
            stateobj = nameVals.get("status");
        // The status text is normalized through Float, so "200.0" and "200" both become "200".
        // When neither key is present, "null" reaches Float.valueOf, which throws
        // NumberFormatException.
        String state = String.valueOf(Float.valueOf(String.valueOf(stateobj)).intValue());
        if (GameScreen.checkStatus(owner, state, nameVals.get("descr"))) {
            owner.requestLogin(nickname, secret, true);
            ThreadUtil.runOnMainThread(new NicknameSavedTask(this));
        } else {
            Gdx.app.error("setMastername", response);
        }
        return true;
    }
}
