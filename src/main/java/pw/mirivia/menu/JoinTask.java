package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class JoinTask
        implements Runnable {

    JoinTask(JoinTrigger parent) {
        this.parent = parent;
    }

    /**
     * Clears every special session flag before joining, so a normal join never carries over
     * spectating, team, party or other modes.
     */
    @Override
    public final void run() {
        Main.getServiceHub().stopListener();
        Main.getSettings().setSpectating(false);
        Main.getSettings().setTeamMode(false);
        Main.getSettings().setPrivateRoom(false);
        Main.getSettings().setReplayMode(false);
        Main.getSettings().setTournamentMode(false);
        Main.getSettings().setPartyMode(false);
        Main.getSettings().resetJoinState();
        Main.getSettings().setUserName(parent.screen.nickField.getText());
        Main.getSettings().setPassword(parent.screen.passwordField.getText());
        Main.getSettings().setReconnect(false);
        Main.getSettings().setPositionX(0.0F);
        Main.getSettings().setPositionY(0.0F);
        // The clan password is stored trimmed, keyed by server id; the nickname and account
        // password are stored as typed.
        Main.getSettings().setClanHousePassword(parent.screen.server.getId(), parent.screen.clanPasswordField.getText().trim());
        // Runs last so the join sees the settings written above.
        Main.getScreens().showLevelOptions(parent.screen.server, true);
    }

    private JoinTrigger parent;
}
