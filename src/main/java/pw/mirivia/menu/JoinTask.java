/*
 * Background job started by JoinTrigger that copies the lobby's login fields into settings and
 * then opens level options for the lobby's server.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class JoinTask
        implements Runnable {

    JoinTask(JoinTrigger parent) {
        this.parent = parent;
    }

    /**
     * Clears the rejection reasons a server gave the last join, so a new join starts without them.
     */
    @Override
    public final void run() {
        Main.getServiceHub().stopListener();
        Main.getSettings().clearRejectionReasons();
        Main.getSettings().save();
        Main.getSettings().setUserName(parent.screen.nickField.getText());
        Main.getSettings().setPassword(parent.screen.passwordField.getText());
        // Reconnect is turned off and the stored position is set back to the origin before this
        // join.
        Main.getSettings().setReconnect(false);
        Main.getSettings().setPositionX(0.0F);
        Main.getSettings().setPositionY(0.0F);
        // The clan password is trimmed, so spaces around it are dropped, and it is stored under
        // this server's id.
        Main.getSettings().setClanHousePassword(parent.screen.server.getId(), parent.screen.clanPasswordField.getText().trim());
        // This call passes true, whereas QuickStartAction passes false.
        Main.getScreens().showLevelOptions(parent.screen.server, true);
    }

    private JoinTrigger parent;
}
