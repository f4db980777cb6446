/*
 * Runnable that closes the game's currently shown option panel through hideOption.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class ClosePanelTask implements Runnable {
    private AdminExplodeAction owner;

    ClosePanelTask(AdminExplodeAction owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Main.getGame().hideOption();
    }
}
