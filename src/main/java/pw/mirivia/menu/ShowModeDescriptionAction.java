/*
 * Press action of a favourites row's mode icon; the GameServer is captured when the row is built,
 * and its mode description appears under a DESCRIPTION title.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;
import pw.mirivia.resources.Strings;

final class ShowModeDescriptionAction implements Runnable {
    private ModeListBuilder owner;
    private GameServer mode;

    ShowModeDescriptionAction(ModeListBuilder modeListBuilder, GameServer GameServer) {
        owner=modeListBuilder;
        mode=GameServer;
    }

    @Override
    public void run() {
        Main.getGame().showDialog(Strings.DESCRIPTION.get(),mode.getMode().getDescription(),Strings.OK.get());
    }
}
