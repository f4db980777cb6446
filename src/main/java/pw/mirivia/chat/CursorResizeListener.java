/*
 * Shows the vertical-resize system cursor while the pointer is over the attached actor and
 * restores the default arrow when it leaves.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CursorResizeListener extends ClickListener {
    private ChatWidget cursorOwner;

    CursorResizeListener(ChatWidget owner) {
        this.cursorOwner = owner;
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        // Neither enter nor exit calls the ClickListener base method, so only the cursor changes
        // here.
        Gdx.graphics.setSystemCursor(Cursor.SystemCursor.VerticalResize);
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
    }
}
