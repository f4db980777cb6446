/*
 * Switches to the tournament server: it looks the server up by a fixed key, clears the saved
 * server, turns off reconnect, writes back that server's stored clan-house password and opens its
 * level options without the flag set.
 */
package pw.mirivia.ui.popup;

 final class JoinClanTournamentAction implements Runnable{
    private JailDialog dialog;

    JoinClanTournamentAction(JailDialog dialog){this.dialog = dialog;}

    @Override
    public final void run(){
        pw.mirivia.domains.GameServer server
                = pw.mirivia.app.Main.getDataStore().findServer("clanhousetournament");
        pw.mirivia.app.Main.getSettings().clearServer();
        pw.mirivia.app.Main.getSettings().setReconnect(false);
        pw.mirivia.app.Main.getSettings().setClanHousePassword(server.getId(), pw.mirivia.app.Main.getSettings().getClanHousePasswordFor(server.getId()));
        pw.mirivia.app.Main.getScreens().showLevelOptions(server, false);
    }
}
