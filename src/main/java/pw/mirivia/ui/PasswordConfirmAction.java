/*
 * Confirms the password typed into SubmitAction's dialog and stores it. When the profile is logged
 * in, it sends a login with the stored name, password and token and restarts the screens one
 * second later; otherwise it shows the menu. The alert is cleared in both cases.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;
import pw.mirivia.network.PacketHandler;

final class PasswordConfirmAction implements Runnable {
    private TextInputField field;
    private SubmitAction parent;

    PasswordConfirmAction(SubmitAction parent, TextInputField field) {
        this.parent = parent;
        this.field = field;
    }

    @Override
    public final void run() {
        Main.getSettings().setPassword(field.getText());
        if (Main.getProfile().isLoggedIn()) {
            PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(),
                    Main.getProfile().getToken());
            ThreadUtil.runAsyncDelayed(1000, new ReturnToMenuAction(this));
        } else {
            Main.getGame().showMenu();
        }
        Main.getGame().clearAlert();
    }
}
