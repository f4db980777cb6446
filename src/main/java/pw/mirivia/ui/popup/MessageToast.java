/*
 * Group that draws one toast: a stretched blue button texture under its label. AddMessageAction
 * fills in the label, touch listener and fade action before the toast joins a stage. Joining a
 * stage starts a fade-in and slide-down; remove plays a fade-out, drops the toast from the stack's
 * list and shifts the toasts below it up, while RemoveToastAction does the real detach through
 * superRemove once the fade ends.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.WrappedLabel;

public final class MessageToast extends Group {
    private MessageStack stack;
    CharSequence message;
    ToastTouchListener touchListener;
    DelayAction fadeAction;
    WrappedLabel label;

    public MessageToast(MessageStack stack, CharSequence message) {
        this.stack = stack;
        this.message = message;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Tints the background by the group's alpha times the parent alpha, so fades apply to the
        // texture as well as the label.
        batch.setColor(1, 1, 1, getColor().a * parentAlpha);
        batch.draw(GameTexture.LONG_BLUE_BUTTON.getRegion(), getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    @Override
    protected final void setStage(Stage stage) {
        super.setStage(stage);
        // Start animation
        addAction(new SequenceAction(Actions.alpha(0f), Actions.fadeIn(0.3f)));
        // Jumps up by one height, then slides back down over 0.3 s, so the toast appears to drop
        // into place.
        addAction(new SequenceAction(Actions.moveBy(0, getHeight()), Actions.moveBy(0, -getHeight(), 0.3f)));
    }

    @Override
    public final boolean remove() {
        // A toast that is still pressed stays; returning false tells the caller nothing was
        // removed.
        if (touchListener.isPressed()) return false;
        addAction(new SequenceAction(
                Actions.run(new ClearLabelColorAction(this)),
                Actions.alpha(getColor().a),
                Actions.fadeOut(0.3f),
                Actions.run(new RemoveToastAction(this))
        ));
        for (int i = 0; i < stack.items.size; i++) {
            if (stack.items.get(i) == this) {
                for (int j = i + 1; j < stack.items.size; j++) {
                    Actor item = stack.items.get(j);
                    // Toasts after this one sit lower, so each moves up by its height plus the 5
                    // px gap to close the space.
                    item.addAction(Actions.moveBy(0, item.getHeight() + 5, 0.3f));
                }
                stack.items.removeIndex(i);
                // Steps back after removing, so the element shifted into index i is checked too.
                i--;
            }
        }
        return true;
    }

    // @see super.remove()
    boolean superRemove() {
        return super.remove();
    }
}
