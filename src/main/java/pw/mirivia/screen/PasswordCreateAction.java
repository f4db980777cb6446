/*
 * Checks a newly typed password and, if it passes, hands it with three values from the desktop
 * handler to PasswordSaveTask on the main thread. The checks run in a fixed order, and the first
 * failure shows its message and returns. Each failure's acknowledgement reopens password creation
 * with the same currentPassword.
 */
package pw.mirivia.screen;

import java.util.regex.Pattern;
import pw.mirivia.app.Main;
import pw.mirivia.app.PasswordChecker;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.TextInputField;

final class PasswordCreateAction implements Runnable
{
    /**
     * Package-visible so the acknowledgement classes and PasswordSaveTask can reuse it.
     */
    final String currentPassword;
    private TextInputField passwordField;
    private Pattern passwordPattern;

    PasswordCreateAction(final TextInputField passwordField, final String currentPassword, final Pattern passwordPattern)
    {
        this.passwordField = passwordField;
        this.currentPassword = currentPassword;
        this.passwordPattern = passwordPattern;
    }

    @Override
    public final void run()
    {
        // Cuts input to 40 characters and writes it back to the field. A 55-character entry is
        // checked and saved as its first 40, so no later check sees more than 40.
        if (passwordField.getText().length() > 40)
        {
            passwordField.setText(passwordField.getText().substring(0, 40));
        }

        String temporaryPassword = passwordField.getText();

        if (PasswordChecker.isWeak(temporaryPassword))
        {
            Main.getGame().showDialog(Strings.PASSWORD_WEAK.get(), new WeakPasswordAck(this));
            return;
        }

        if (!passwordPattern.matcher(temporaryPassword).matches())
        {
            Main.getGame().showDialog(Strings.PASSWORD_CONTAINS_ILLEGAL_CHARACTERS.get(), new IllegalPasswordAck(this));
            return;
        }

        if (temporaryPassword.length() < 3)
        {
            Main.getGame().showDialog(Strings.MPASS_SHORT.get(), new ShortPasswordAck(this));
            return;
        }

        if (temporaryPassword.equals(currentPassword))
        {
            Main.getGame().showDialog(Strings.MPASS_SAME.get(), new SamePasswordAck(this));
            return;
        }


        // Read only after every check has passed, at submit time.
        String userKey = Main.getDesktopHandler().getSkinUrl();
        String userEmail = Main.getDesktopHandler().getSkinHash();
        String sessionToken = Main.getDesktopHandler().getSkinName();

        ThreadUtil.runOnMainThread(new PasswordSaveTask(this, temporaryPassword, userKey, sessionToken, userEmail));
    }
}
