package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameServer;

/**
 * Joins the server of the selected list item
 */
final class SelectItemTask implements Runnable {

    private GameLobbyPanel screen;
    private GameServer item;

    /**
     * Creates a reference to the parent panel and the selected list item
     * @param screen game lobby panel
     * @param item selected list item
     */
    SelectItemTask(final GameLobbyPanel screen, final GameServer item) {
        this.screen = screen;
        this.item = item;
    }

    /**
     * Joins the server
     */
    @Override
    public final void run() {
        // The same stats string is passed twice, first lower-cased and then as stored; a null item
        // or stats value fails here.
        Main.getGame().showPair(item.getStats().toLowerCase(), item.getStats());
    }
}
