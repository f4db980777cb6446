/*
 * Widget group that holds the on-screen toasts. addMessage builds a toast at once but leaves its
 * layout to the main thread, so the returned toast is not yet shown; items lists the shown toasts
 * oldest first, and each toast's own remove takes it out of that list.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

public final class MessageStack extends WidgetGroup {
    /**
     * Ordered array with room for three toasts at the start; the oldest toast is at index 0.
     */
    Array<MessageToast> items = new Array<MessageToast>(true, 3);

    @Override
    public final void toFront() {
        super.toFront();
        Camera camera = Main.getWorld().getCamera();
        // Spans the full viewport width and is 111 px tall, centred on the camera's x with its top
        // edge at the viewport height.
        setSize(camera.viewportWidth, 111);
        setPosition(camera.position.x, camera.viewportHeight, Align.top);
    }

    public final MessageToast addMessage(CharSequence message) {
        return addMessage(null, message);
    }

    private MessageToast addMessage(Object tag, CharSequence message) {
        MessageToast toast = new MessageToast(this, message);
        toast.setUserObject(null);
        ThreadUtil.runOnMainThread(new AddMessageAction(this, null, message, toast));
        return toast;
    }

    public final void clearMessages() {
        // Backwards, since a removed toast takes itself out of the list
        for (int i = items.size - 1; i >= 0; i--) {
            items.get(i).remove();
        }
    }
}
