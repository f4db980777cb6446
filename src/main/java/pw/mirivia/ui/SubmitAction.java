/*
 * Handles submission of a user name from a TextInputField. The name is stored in settings and read
 * back into the field with the cursor at its end. The next step depends on whether the media store
 * reports that name as unlocked and whether the profile is logged in. Logged-in paths send a login
 * with name, password and token and record the name in Config; the other paths show the menu or
 * ask for a password.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.Palette;

import static pw.mirivia.resources.Strings.ENTER_PASSWORD;

public final class SubmitAction implements Runnable {
    private TextInputField field;

    public SubmitAction(TextInputField field) {
        this.field = field;
    }

    @Override
    public final void run() {
        Main.getSettings().setUserName(field.getText());
        field.setText(Main.getSettings().getUserName());
        field.setCursorPosition(field.getText().length());
        if (Main.getMediaStore().isUnlocked(Main.getSettings().getUserName())) {
            if (Main.getProfile().isLoggedIn()) {
                // For an unlocked name, a password saved in the accounts map lets the login go
                // ahead without asking; the stored value must be a String.
                String savedPassword = (String) Main.getSettings().getAccountsMap().get(Main.getSettings().getUserName());
                if (savedPassword != null) {
                    Main.getSettings().setPassword(savedPassword);
                    PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(),
                            Main.getProfile().getToken());
                    Config.setName2(Main.getSettings().getUserName());
                    return;
                }
                TextInputField passwordField = new TextInputField("", FontStyle.MENU, Palette.TONE_02,
                        ENTER_PASSWORD.getText(), true);
                PasswordConfirmAction confirmAction = new PasswordConfirmAction(this, passwordField);
                // The same action runs from the field's submit and from the dialog's confirm, so
                // either one logs in.
                passwordField.setOnSubmit(confirmAction);
                Main.getGame().showMessageDialog(ENTER_PASSWORD.getText(), passwordField, confirmAction);
            } else {
                ThreadUtil.runOnMainThread(new CancelAction(this));
            }
        } else {
            if (Main.getProfile().isLoggedIn()) {
                PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(),
                        Main.getProfile().getToken());
                Config.setName2(Main.getSettings().getUserName());
                // The screens restart one second after the login is sent.
                ThreadUtil.runAsyncDelayed(1000, new DelayedMenuAction(this));
            } else {
                Config.setName2(Main.getSettings().getUserName());
                Main.getGame().showMenu();
            }
        }
    }
}
