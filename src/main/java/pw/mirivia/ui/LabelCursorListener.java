/*
 * Shows the hand system cursor while the pointer is over a NameLabel and the arrow once it leaves;
 * NameLabel's eight-argument constructor attaches it. The cursor belongs to the whole window, so
 * exit sets the arrow whatever cursor showed before enter.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Cursor.SystemCursor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LabelCursorListener extends ClickListener {
    private NameLabel label;
    LabelCursorListener(NameLabel label) {
        this.label = label;
    }
    
    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        
        // Indicate it is clickable   
        Gdx.graphics.setSystemCursor(SystemCursor.Hand);
    }
    
    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        
        // Restore the default cursor
        Gdx.graphics.setSystemCursor(SystemCursor.Arrow);
    }
}
