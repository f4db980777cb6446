package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.a.c;
import com.badlogic.gdx.scenes.scene2d.a.m;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.WrappedLabel;

public final class MessageToast extends Group {
    private MessageStack stack;
    CharSequence message;
    ToastTouchListener touchListener;
    c fadeAction;
    WrappedLabel label;

    public MessageToast(MessageStack stack, CharSequence message) {
        this.stack = stack;
        this.message = message;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Background alpha is the toast's alpha times the parent's, so fades reach the texture
        // too.
        batch.setColor(1, 1, 1, getColor().a * parentAlpha);
        batch.draw(GameTexture.LONG_BLUE_BUTTON.a(), getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
    }

    @Override
    protected final void setStage(Stage stage) {
        super.setStage(stage);
        // Start animation
        addAction(new m(Actions.c(0f), Actions.b()));
        // These start on every stage change, including the null stage set when the toast is
        // finally detached.
        addAction(new m(Actions.a(getHeight()), Actions.b(-getHeight())));
    }

    @Override
    public final boolean remove() {
        // A toast still held down refuses removal, stays in items and returns false.
        if (touchListener.isPressed()) return false;
        addAction(new m(
                Actions.a(new ClearLabelColorAction(this)),
                Actions.c(getColor().a),
                Actions.a(),
                Actions.a(new RemoveToastAction(this))
        ));
        // Every later toast gets an action built from its height plus the 5 gap, the same spacing
        // used when stacking.
        for (int i = 0; i < stack.items.size; i++) {
            if (stack.items.get(i) == this) {
                for (int j = i + 1; j < stack.items.size; j++) {
                    Actor item = stack.items.get(j);
                    item.addAction(Actions.b(item.getHeight() + 5));
                }
                // i-- rechecks the slot that removeIndex shifted into. items updates at once; the
                // actor leaves only when the sequence ends.
                stack.items.removeIndex(i);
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
