/*
 * Touch listener for a toast: releasing a touch dismisses the toast, and moving the pointer onto
 * it restarts its three-second auto-removal delay.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ToastTouchListener extends ClickListener {
    private MessageToast toast;

    ToastTouchListener(MessageToast toast) {
        this.toast = toast;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // super.touchUp runs first so the pressed state is cleared; otherwise MessageToast.remove
        // would still see the toast as pressed and keep it.
        super.touchUp(event, x, y, pointer, button);
        // The single-step moveTo has no duration, so the toast jumps up by one height ahead of the
        // fade-out that remove queues.
        toast.addAction(new SequenceAction(Actions.moveTo(toast.getX(), toast.getY() + toast.getHeight())));
        toast.remove();
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        // Restarting resets the delay's timer, so the toast stays until three seconds after the
        // latest hover.
        toast.fadeAction.restart();
        super.enter(event, x, y, pointer, fromActor);
    }
}
