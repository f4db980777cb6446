/*
 * Handles submission of the email prompt. The trimmed address is matched against the given
 * pattern. On a match, the profile is registered with that address and the password, key and token
 * collected earlier; then the tutorial and game overlays are closed and the on-screen keyboard is
 * hidden. On a mismatch, an error dialog appears whose acknowledgement reopens the prompt with the
 * same values.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import java.util.regex.Pattern;
import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.TextInputField;

final class EmailEntryAction implements Runnable
{
    /**
     * Package-visible so EmailErrorAck can reopen the prompt with these values.
     */
    final String currentPassword, userKey, password, sessionToken;
    private TextInputField emailField;
    private Pattern emailPattern;

    EmailEntryAction(
            final TextInputField emailField,
            final Pattern emailPattern,
            final String currentPassword,
            final String userKey,
            final String password,
            final String sessionToken)
    {
        this.emailField = emailField;
        this.emailPattern = emailPattern;
        this.currentPassword = currentPassword;
        this.userKey = userKey;
        this.password = password;
        this.sessionToken = sessionToken;
    }

    @Override
    public final void run()
    {
        // The trimmed text is written back, so a matching address is registered without
        // surrounding spaces.
        emailField.setText(emailField.getText().trim());
        if (emailPattern.matcher(emailField.getText()).matches())
        {
            Main.getProfile().register(currentPassword, userKey, password, emailField.getText(), sessionToken);
            Main.getGame().closeTutorial();
            Main.getGame().clearAll();
            boolean needLogin = false;
            final Input input = Gdx.input;
            input.setOnscreenKeyboardVisible(needLogin);
        }
        else
        {
            Main.getGame().showDialog(Strings.INCORRECT_EMAIL.get(), new EmailErrorAck(this));
        }
    }
}
