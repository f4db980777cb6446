/*
 * Handles the registration reply. When the status check passes, it saves the new account ID and
 * password to settings, copies the ID and the server's mpass to the clipboard, shows them in a
 * dialog and starts a donate login. A rejected status only logs the raw reply.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class RegisterResponseHandler implements ResponseValidator {
    /**
     * The password the user registered with; this value, not the server's mpass, is saved and used
     * for the login.
     */
    private String password;
    private GameScreen game;

    RegisterResponseHandler(GameScreen g, String pwd) {
        this.game = g;
        this.password = pwd;
    }

    @Override
    public final boolean validate(final String response) {
        Json json = new Json();
        HashMap result = json.fromJson(HashMap.class, response);
        String statusStr = String.valueOf(result.get("status"));
        String message = (String) result.get("descr");
        final boolean canProceed = GameScreen.checkStatus(this.game, statusStr, message);
        if (canProceed) {
            // Missing "id" or "mpass" keys leave empty strings, so the log line, settings,
            // clipboard and dialog still receive a value.
            String id = "";
            String mpass = "";
            if (result.containsKey("id")) {
                id = String.valueOf(result.get("id"));
            }
            if (result.containsKey("mpass")) {
                mpass = String.valueOf(result.get("mpass"));
            }
            final String str = "ok (id=" + id + ")";
            Gdx.app.log("registerUser", str);
            Main.getSettings().setDonateId(id);
            Main.getSettings().setDonatePassword(this.password);
            Main.getGame().hideLoading();
            Gdx.app.getClipboard().setContents("ID: " + id + "\n" + Strings.PASSWORD_BUFER.get() + ": " + mpass);
            Main.getGame().showDialog(Strings.REGISTRATION_SUCCESSFUL.get() + ".\n\nID: " + id + "\n" + Strings.PASSWORD_BUFER.get() + ": " + mpass, new FreeStickersNotifier(this));
            // The login starts only after settings are written, using the same id and password
            // that were just saved.
            this.game.requestDonateLogin(id, this.password, true);
        } else {
            Gdx.app.error("registerUser", response);
        }
        // Both branches return true, so the caller never sees a rejection from this handler.
        return true;
    }
}
