/*
 * Runs on the main thread after a RemovableTable is removed. When a game is on screen, it sets the
 * pending flag and adds the hud as an input processor. It then removes every stage actor except
 * message overlays, the root group and the overlay panel, and finally drops scroll focus on the
 * main game stage.
 */
package pw.mirivia.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import pw.mirivia.ui.popup.MessageOverlay;

final class ClearChildrenTask implements Runnable {

    private RemovableTable task;

    ClearChildrenTask(RemovableTable task) {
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
                if (actor.getClass() != MessageOverlay.class) {
                    if (actor != task.owner.rootGroup) {
                        if (actor != task.owner.overlayPanel) {
                            if (actor.remove()) {
                                // With actors [A, B, C], removing A at i = 0 leaves [B, C]. The
                                // decrement to -1 followed by the loop's increment re-reads index
                                // 0, so B is not skipped.
                                i--;
                            }
                        }
                    }
                }
            }
            catch (ArrayIndexOutOfBoundsException e) {
                Gdx.app.error("Bad index", "@ 1");
            }
        }
        // This runs only after the sweep, so the stage's scroll focus is cleared once the other
        // actors are gone.
        Main.getGame().getStage().setScrollFocus(null);
    }
}
