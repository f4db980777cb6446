/*
 * Turns touch drags on the console background into scrolling, one pointer move at a time.
 */
package pw.mirivia.console;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class DragScrollListener extends InputListener
{
    private ConsolePanel panel;
    private float lastY;
    private boolean dragging;

    DragScrollListener(ConsolePanel panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Returning true claims the touch, so the drag and up events then reach this listener.
        lastY = y;
        dragging = true;
        return true;
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer)
    {
        if (!dragging)
        {
            return;
        }
        // Scrolls against the change in y since the last event: moving up 10 units calls
        // scrollBy(-10).
        float deltaY = y - lastY;
        lastY = y;
        panel.scrollBy(-deltaY);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        dragging = false;
    }
}
