/*
 * A main menu whose removal posts a stage sweep to the main thread before it detaches. Unlike
 * ClosableTable, it leaves the owner's menu flag alone.
 */
package pw.mirivia.app;

import pw.mirivia.chat.GameHud;
import pw.mirivia.ui.popup.MainMenu;

public final class RemovableTable extends MainMenu {

    final GameStage owner;
    final GameHud hud;

    RemovableTable(GameStage owner, boolean open, GameHud hud) {
        super(open);
        this.owner = owner;
        this.hud = hud;
    }

    @Override
    public final boolean remove() {
        ThreadUtil.runOnMainThread(new ClearChildrenTask(this));
        return super.remove();
    }
}
