/*
 * Stores the field's text as the password and writes the stored value back into the field. When
 * the profile is logged in, it sends a login and restarts the screens at once; otherwise it shows
 * the menu.
 */
package pw.mirivia.ui;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;

public final class ResetTextAction implements Runnable {
    private TextInputField field;

    public ResetTextAction(TextInputField field) {
        this.field = field;
    }

    @Override
    public final void run() {
        Main.getSettings().setPassword(field.getText());
        field.setText(Main.getSettings().getPassword());
        if (Main.getProfile().isLoggedIn()) {
            PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(),
                    Main.getProfile().getToken());
            Main.getScreens().restart();
        } else {
            Main.getGame().showMenu();
        }
    }
}
