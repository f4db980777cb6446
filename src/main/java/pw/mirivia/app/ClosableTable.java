/*
 * A lobby panel whose removal queues a stage sweep for the main thread and marks the owner's menu
 * as closed.
 */
package pw.mirivia.app;

import pw.mirivia.chat.GameHud;
import pw.mirivia.ui.popup.GameLobbyPanel;

public final class ClosableTable extends GameLobbyPanel {

    final GameStage owner;
    final GameHud hud;

    ClosableTable(GameStage owner, GameHud hud) {
        super(false);
        this.owner = owner;
        this.hud = hud;
    }

    @Override
    public final boolean remove() {
        // The sweep is posted rather than run inline, so it happens after this call and
        // super.remove have returned.
        ThreadUtil.runOnMainThread(new ClearChildrenOnCloseTask(this));
        owner.menuOpen = false;
        return super.remove();
    }
}
