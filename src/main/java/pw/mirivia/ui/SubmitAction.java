package pw.mirivia.ui;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.Palette;

import static pw.mirivia.resources.Strings.ENTER_PASSWORD;

/**
 * Applies the nickname; a registered name logs in with a saved password or asks for one, otherwise
 * logs in or opens the login screen.
 */
public final class SubmitAction implements Runnable {
    private TextInputField field;

    public SubmitAction(TextInputField field) {
        this.field = field;
    }

    @Override
    public final void run() {
        Main.getSettings().setNickname(field.getText());
        // Shows the nickname as the settings stored it, which may differ from what was typed.
        field.setText(Main.getSettings().getNickname());
        field.setCursorPosition(field.getText().length());
        if (Main.getMediaStore().isRegistered(Main.getSettings().getNickname())) {
            if (Main.getScreens().isLoggedIn()) {
                // A saved password for this nickname skips the password dialog.
                String savedPassword = Main.getSettings().getSavedPasswords().get(Main.getSettings().getNickname());
                if (savedPassword != null) {
                    Main.getSettings().setPassword(savedPassword);
                    PacketHandler.sendLogin(Main.getSettings().getNickname(), Main.getSettings().getPassword(),
                            Main.getSettings().getServerConfig().getLoginToken());
                    Config.saveNickname(Main.getSettings().getNickname());
                    return;
                }
                // The dialog's field and confirm button share the same action.
                TextInputField passwordField = new TextInputField("", FontStyle.MENU, Palette.TONE_02,
                        ENTER_PASSWORD.getText(), true);
                PasswordConfirmAction confirmAction = new PasswordConfirmAction(this, passwordField);
                passwordField.setOnSubmit(confirmAction);
                Main.getGame().showInputDialog(ENTER_PASSWORD.getText(), passwordField, confirmAction);
            } else {
                ThreadUtil.runOnMainThread(new CancelAction(this));
            }
        } else {
            if (Main.getScreens().isLoggedIn()) {
                PacketHandler.sendLogin(Main.getSettings().getNickname(), Main.getSettings().getPassword(),
                        Main.getSettings().getServerConfig().getLoginToken());
                Config.saveNickname(Main.getSettings().getNickname());
                // Returns to the menu after one second, giving the login packet time to be sent.
                ThreadUtil.runAsyncDelayed(1000, new DelayedMenuAction(this));
            } else {
                Config.saveNickname(Main.getSettings().getNickname());
                Main.getScreens().getLoginScreen().show();
            }
        }
    }
}
