/*
 * Finishes password creation. When settings require an email, it opens the email prompt carrying
 * the password, key and token, and EmailEntryAction later registers with the typed address.
 * Otherwise it registers at once with the email read earlier, then closes the tutorial, clears the
 * game overlays and hides the on-screen keyboard.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import pw.mirivia.app.Main;

final class PasswordSaveTask implements Runnable
{
    private String password, userKey, sessionToken, userEmail;
    private PasswordCreateAction owner;

    PasswordSaveTask(
            final PasswordCreateAction owner,
            final String password,
            final String userKey,
            final String sessionToken,
            final String userEmail)
    {
        this.owner = owner;
        this.password = password;
        this.userKey = userKey;
        this.sessionToken = sessionToken;
        this.userEmail = userEmail;
    }

    @Override
    public final void run()
    {
        if (Main.getSettings().isEmailRequired()) {RegistrationDialog.promptEmailEntry(owner.currentPassword, password, userKey, sessionToken);}
        else
        {
            (Main.getProfile()).register(owner.currentPassword, userKey, password, userEmail, sessionToken);
            // Same closing steps as EmailEntryAction after a successful registration.
            Main.getGame().closeTutorial();
            Main.getGame().clearAll();

            boolean needLogin = false;
            final Input input = Gdx.input;
            input.setOnscreenKeyboardVisible(needLogin);
        }
    }
}
