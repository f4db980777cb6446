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
        Main.getServiceHub().reset();
        Main.getSettings().setSpectating(false);
        Main.getSettings().setTeamMode(false);
        Main.getSettings().setPrivateRoom(false);
        Main.getSettings().setReplayMode(false);
        Main.getSettings().setTournamentMode(false);
        Main.getSettings().setPartyMode(false);
        Main.getSettings().resetJoinState();
        Main.getSettings().setNickname(parent.screen.nickField.getText());
        Main.getSettings().setPassword(parent.screen.passwordField.getText());
        Main.getSettings().setReconnect(false);
        Main.getSettings().setCameraX(0.0F);
        Main.getSettings().setCameraY(0.0F);
        // The clan password is stored trimmed, keyed by server id; the nickname and account
        // password are stored as typed.
        Main.getSettings().setServerPassword(parent.screen.server.getId(), parent.screen.clanPasswordField.getText().trim());
        // Runs last so the join sees the settings written above.
        Main.getScreens().joinServer(parent.screen.server, true);
    }

    private JoinTrigger parent;
}
