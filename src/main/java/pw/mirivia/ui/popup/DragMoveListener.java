/*
 * Drag handler that moves a PlayerListWindow with the pointer and saves its position to the
 * settings on every drag step. dragStart records the grab point and each drag event shifts the
 * window by the pointer's offset from it.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class DragMoveListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {
    private PlayerListWindow target;
    /**
     * Grab point in the listener actor's local coordinates, so it stays valid while the window
     * moves underneath.
     */
    private float downX;
    private float downY;

    DragMoveListener(final PlayerListWindow target) {
        this.target = target;
    }

    // Remembers where the drag started.
    @Override
    public final void dragStart(com.badlogic.gdx.scenes.scene2d.InputEvent event, final float x, final float y, int pointer) {
        this.downX = x;
        this.downY = y;
    }

    // Moves the window and stores its new position in the settings.
    @Override
    public final void drag(com.badlogic.gdx.scenes.scene2d.InputEvent event, final float x, final float y, int pointer) {
        // The local pointer minus the grab point is the distance to move that keeps the grabbed
        // spot under the pointer; for example, a grab at (10,5) and a pointer now at (14,2) moves
        // the window by (4,-3).
        this.target.moveBy(x - this.downX, y - this.downY);
        // Written on every drag event, not only at the end, so the saved position matches the
        // window even if the drag is cut short.
        Main.getSettings().setWindowX(this.target.getX());
        Main.getSettings().setWindowY(this.target.getY());
    }
}
