/*
 * Press action of a list-view row's mode icon; it shows the server's mode description, captured
 * when the row was built, under a DESCRIPTION title with OK.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;
import pw.mirivia.resources.Strings;

final class ShowOnlineDescriptionAction implements Runnable {
    private OnlineListBuilder owner;
    private GameServer mode;

    ShowOnlineDescriptionAction(OnlineListBuilder onlineListBuilder, GameServer GameServer) {
        owner=onlineListBuilder;
        mode=GameServer;
    }

    @Override
    public void run() {
        Main.getGame().showDialog(Strings.DESCRIPTION.get(),mode.getMode().getDescription(),Strings.OK.get());
    }
}
