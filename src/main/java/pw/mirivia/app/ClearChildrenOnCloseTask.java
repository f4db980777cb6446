/*
 * Runs on the main thread after a ClosableTable is removed. If a game is on screen, it first flags
 * the screen manager as pending and routes input to the table's hud. It then removes every actor
 * from the owner's stage except message overlays, the root group and the overlay panel.
 */
package pw.mirivia.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import pw.mirivia.ui.popup.MessageOverlay;

final class ClearChildrenOnCloseTask implements Runnable {

    private ClosableTable task;

    ClearChildrenOnCloseTask(ClosableTable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (Main.getScreens().isInGame()) {
            Main.getScreens().setPending(true);
            Main.getOverlay().addInputProcessor(task.hud);
        }

        // A removal shifts the later actors down, so the index is stepped back after it.
        for (int i = 0; i < task.owner.stage.getActors().size; i++) {
            try {
                Actor actor = task.owner.stage.getActors().get(i);
                // The exact-class check means only actors whose runtime class is MessageOverlay
                // itself are kept. Subclasses are removed.
                if (actor.getClass() != MessageOverlay.class) {
                    if (actor != task.owner.rootGroup) {
                        if (actor != task.owner.overlayPanel) {
                            if (actor.remove()) {
                                // With actors [A, B, C], removing A at i = 0 leaves [B, C]. i
                                // drops to -1 and the loop's increment brings it back to 0, so B
                                // is still checked.
                                i--;
                            }
                        }
                    }
                }
            }
            catch (ArrayIndexOutOfBoundsException e) {
                // The index error is logged and the loop goes on, so one bad index does not end
                // the sweep.
                Gdx.app.error("Bad index", "@ 2");
            }
        }
    }
}
