package pw.mirivia.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import pw.mirivia.ui.popup.MessageOverlay;

/**
 * Same removal pass as ClearChildrenTask, except that it leaves stage focus unchanged.
 */
final class ClearChildrenOnCloseTask implements Runnable {

    private ClosableTable task;

    ClearChildrenOnCloseTask(ClosableTable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (Main.getScreens().hasGame()) {
            Main.getScreens().setPending(true);
            Main.getOverlay().addInputProcessor(task.hud);
        }

        // Removing while indexing skips the actor after each removal, so some actors may remain.
        for (int i = 0; i < task.owner.stage.getActors().size; i++) {
            try {
                Actor actor = task.owner.stage.getActors().get(i);
                if (actor.getClass() != MessageOverlay.class) {
                    if (actor != task.owner.backdrop) {
                        if (actor != task.owner.overlayLayer) {
                            actor.remove();
                        }
                    }
                }
            }
            catch (ArrayIndexOutOfBoundsException e) {
                // "@ 2" tags this call site in the log.
                Gdx.app.error("Bad index", "@ 2");
            }
        }
    }
}
