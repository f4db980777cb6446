/*
 * Click listener that runs the given sticker toggle task each time it is clicked; the click
 * coordinates and the screen play no part.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClickRunnable extends ClickListener {

    private StickerToggleTask task;
    private AchievementsScreen screen;

    ClickRunnable(final AchievementsScreen screen, final StickerToggleTask task) {
        this.screen = screen;
        this.task = task;
    }

    @Override
    public void clicked (InputEvent actor, float x, float y) {
        task.run();
    }

}
