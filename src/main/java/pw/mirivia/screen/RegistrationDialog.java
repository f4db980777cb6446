/*
 * Registration confirm prompt plus static helpers that open the text-entry steps of account
 * creation. Both constructors pass the same title, a platform-dependent message and yes/later
 * labels to ConfirmDialog and differ only in the final action; only the byte overload posts
 * RegistrationOpenTask so toFront runs on the main thread. toFront installs the three inherited
 * actions and shows the dialog once per game. Each static prompt builds a TextInputField, wraps it
 * in a submitter that serves as both the field's submit handler and the dialog's action, and shows
 * it through the game's message dialog.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.Palette;
import pw.mirivia.resources.Strings;
import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.app.ResultCallback;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.ui.popup.ConfirmDialog;
import pw.mirivia.ui.popup.MessageDialog2;
import pw.mirivia.ui.TextInputField;

public final class RegistrationDialog extends ConfirmDialog {
    public RegistrationDialog() {
        // Android gets its own message text; every other platform gets the generic one.
        super(Strings.REGISTRATION.getText(),
                PlatformUtil.isAndroid() ?
                Strings.REGISTER_A_NEW_ACCOUNT_ANDROID.getText() :
                Strings.REGISTER_A_NEW_ACCOUNT.getText(),
                Strings.YES.getText(),
                Strings.LATER.getText(),
                null,
                null,
                new NoopRunnable2());
    }

    /**
     * This overload passes NewAccountAction as the final action and schedules toFront on the main
     * thread.
     */
    public RegistrationDialog(byte variant) {
        super(Strings.REGISTRATION.getText(),
                PlatformUtil.isAndroid() ?
                Strings.REGISTER_A_NEW_ACCOUNT_ANDROID.getText() :
                Strings.REGISTER_A_NEW_ACCOUNT.getText(),
                Strings.YES.getText(),
                Strings.LATER.getText(),
                null,
                null,
                new NewAccountAction());
        ThreadUtil.runOnMainThread(new RegistrationOpenTask(this));
    }

    @Override
    public final void toFront() {
        // tutorialOpen limits the action setup and display to one time per game. Later
        // toFront calls do nothing.
        if (!Main.getGame().tutorialOpen) {
            // The three inherited action fields are replaced with tasks bound to this dialog
            // before super.toFront shows it.
            redAction = new EulaCheckTask(this);
            blueAction = new RefreshTask(this);
            dismissAction = new PendingCallbackTask(this);
            super.toFront();
            Main.getGame().tutorialOpen = true;
        }
    }

    public static void promptMasterName() {
        // Prefill defaults to empty and takes the desktop handler's saved value only when that
        // value is non-null.
        String name = "";
        String saved;
        if ((saved = Main.getDesktopHandler().getSkinType()) != null) {
            name = saved;
        }
        TextInputField field;
        // The same submitter goes to the field's submit hook and to the dialog, so pressing enter
        // and confirming run the same logic.
        TextInputSubmitter submitter = createMasterNameAction(
                field = new TextInputField(name,
                        FontStyle.MENU,
                        Palette.TONE_02,
                        Strings.ENTER_MASTER_NAME.getText()),
                new InitTask(), new TextCallbackAdapter());
        field.setOnSubmit(submitter);
        MessageDialog2 dialog = Main.getGame().showMessageDialog(Strings.ENTER_MASTER_NAME.getText(),
                Strings.MASTER_NAME_EXPLAIN.getText(),
                field,
                submitter);
        Actor actor = dialog;
        // Caps the dialog's content label at 30 characters.
        dialog.getContentLabel().setMaxLength(30);
        // Stores Touchable.disabled as the dialog's user object, where other code can read it.
        actor.setUserObject(Touchable.disabled);
    }

    public static void promptMasterNameWithCallback(ResultCallback callback) {
        TextInputField field;
        // Starts empty and passes the caller's callback twice: wrapped in CallbackRunTask as the
        // runnable, and directly as the result callback.
        TextInputSubmitter submitter = createMasterNameAction(field = new TextInputField("",
                        FontStyle.MENU,
                        Palette.TONE_02,
                        Strings.ENTER_MASTER_NAME.getText()),
                new CallbackRunTask(callback), callback);
        field.setOnSubmit(submitter);
        // This showMessageDialog overload takes no explanation text, unlike the one in
        // promptMasterName.
        MessageDialog2 dialog = Main.getGame().showMessageDialog(Strings.ENTER_MASTER_NAME.getText(), field, submitter);
        Actor actor = dialog;
        dialog.getContentLabel().setMaxLength(30);
        actor.setUserObject(Touchable.disabled);
    }

    private static TextInputSubmitter createMasterNameAction(TextInputField field, Runnable runnable, ResultCallback callback) {
        return new TextInputSubmitter(field, runnable, callback);
    }

    static void promptPasswordCreate(String masterName) {
        // Pattern wants an alphanumeric first character then one or more word characters, so at
        // least two in all; \w also admits underscore.
        Pattern pattern = Pattern.compile("[A-Za-z0-9]\\w+");
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz";
        // prefill the field with a random 12-character suggestion
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(12);
        for (int i = 0; i < 12; i++) {
            // Every suggestion character comes from the alphabet, so the 12-character default
            // always fits the pattern.
            builder.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        String suggested = builder.toString();
        TextInputField field = new TextInputField(suggested,
                FontStyle.MENU,
                Palette.TONE_02,
                Strings.ENTER_PASSWORD.getText(),
                false);
        // The pattern and master name go to PasswordCreateAction, which handles the submission.
        PasswordCreateAction submitter = new PasswordCreateAction(field, masterName, pattern);
        field.setOnSubmit(submitter);
        Main.getGame().showMessageDialog(Strings.CREATE_PASSWORD.getText(),
                Strings.MASTER_PASS_EXPLAIN.getText() + ". " + Strings.PASSWORD_HINT.getText(),
                field,
                submitter);
    }

    static void promptEmailEntry(String masterName, String password, String detail, String extra) {
        Pattern pattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
        TextInputField field = new TextInputField("",
                FontStyle.MENU,
                Palette.TONE_02,
                Strings.ENTER_EMAIL.getText());
        // EmailEntryAction receives the pattern and masterName, then detail before password, then
        // extra.
        EmailEntryAction submitter = new EmailEntryAction(field, pattern, masterName, detail, password, extra);
        field.setOnSubmit(submitter);
        Main.getGame().showMessageDialog(Strings.ENTER_EMAIL.getText(), field, submitter);
    }
}
