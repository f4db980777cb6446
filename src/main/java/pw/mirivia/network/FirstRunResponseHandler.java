/*
 * Handles the reply to a first-run registration request by decoding the JSON, hiding the loading
 * indicator and branching on the status text. On 201 it saves the returned id and password to
 * settings, shows the auth message and starts a login with them. On 453 it opens registration, and
 * 454 only logs. Those two and any other status then prompt for a master name.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;
import pw.mirivia.screen.RegistrationDialog;

/**
 * Response validator for first run registration.
 */
final class FirstRunResponseHandler implements ResponseValidator {
    private GameScreen owner;

    FirstRunResponseHandler(GameScreen screen) {
        this.owner = screen;
    }

    @Override
    public final boolean validate(String string) {
        // Loading is hidden before parsing, so it is closed even if decoding the reply then
        // throws.
        Main.getGame().hideLoading();
        HashMap hashmap;
        String status;
        if ((status = String.valueOf((hashmap = (HashMap) new Json().fromJson(HashMap.class, string))
                .get("status"))) == null) {
            Gdx.app.error(new StringBuilder().append("firstRun").toString(),
                    new StringBuilder().append("response: ").append(string).toString());
            return false;
        }
        if (status.equals(new StringBuilder().append("201").toString())) {
            // id and pass default to empty text when absent, and both are saved to settings before
            // the login request goes out.
            String str1 = "";
            if (hashmap.containsKey("id")) {
                str1 = String.valueOf(hashmap.get("id"));
            }
            String str = "";
            if (hashmap.containsKey("pass")) {
                str = String.valueOf(hashmap.get("pass"));
            }
            Gdx.app.log(new StringBuilder().append("firstRun").toString(),
                    new StringBuilder().append("login ok (id=").append(str1).append(")").toString());
            Main.getSettings().setDonateId(str1);
            Main.getSettings().setDonatePassword(str);
            Main.getGame().showMessage(Strings.AUTH.getText());
            // Starts the login with the auto-login flag set, then reports success to the caller.
            this.owner.requestLogin(str1, str, true);
            return true;
        }
        if (status.equals(new StringBuilder().append("453").toString())) {
            Gdx.app.log(new StringBuilder().append("firstRun").toString(),
                    new StringBuilder().append("new user").toString());
            Main.getGame().showRegistration();
        } else if (status.equals(new StringBuilder().append("454").toString())) {
            Gdx.app.log(new StringBuilder().append("firstRun").toString(),
                    new StringBuilder().append("registration problems").toString());
        } else {
            Gdx.app.error(new StringBuilder().append("firstRun").toString(),
                    new StringBuilder().append("unknown status, response: ").append(string).toString());
        }
        // The 453, 454 and unrecognised-status branches all fall through to the master-name prompt
        // and return false.
        RegistrationDialog.promptMasterName();
        return false;
    }
}
