package pw.mirivia.ui;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;

/**
 * Saves the field as password and shows the stored value, then logs in or opens the login screen.
 */
public final class ResetTextAction implements Runnable {
    private TextInputField field;

    public ResetTextAction(TextInputField field) {
        this.field = field;
    }

    @Override
    public final void run() {
        Main.getSettings().setPassword(field.getText());
        field.setText(Main.getSettings().getPassword());
        if (Main.getScreens().isLoggedIn()) {
            PacketHandler.sendLogin(Main.getSettings().getNickname(), Main.getSettings().getPassword(),
                    Main.getSettings().getServerConfig().getLoginToken());
            // Goes back to the menu right away, with no delay after sending login.
            Config.returnToMenu();
        } else {
            Main.getScreens().getLoginScreen().show();
        }
    }
}
