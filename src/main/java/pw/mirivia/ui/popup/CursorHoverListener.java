/*
 * Shows the system hand cursor while the pointer is over the actor and the arrow once it leaves.
 * Clicks do nothing.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Cursor.SystemCursor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CursorHoverListener extends ClickListener {
    private PlayerListWindow owner;

    CursorHoverListener(PlayerListWindow owner) {
        this.owner = owner;
    }

    /**
     * The empty override keeps the click free of any action beyond ClickListener's own tracking.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        Gdx.graphics.setSystemCursor(SystemCursor.Hand);
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        // This resets to Arrow rather than to a saved cursor, so a cursor set before entering is
        // not restored.
        Gdx.graphics.setSystemCursor(SystemCursor.Arrow);
    }
}
