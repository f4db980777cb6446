/*
 * Runnable that places a new toast in a MessageStack and is handed to the main thread to run. When
 * a tag is set, it first removes the stack's toast whose user object is that same tag; with null
 * text it stops there. Otherwise it makes room when three toasts are shown, builds the toast's
 * one-line label, touch listener and three-second auto-removal, sizes the toast, and places it
 * below the toasts already listed.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.ui.WrappedLabel;

final class AddMessageAction implements Runnable {
    private Object tag;
    private CharSequence text;
    private MessageToast toast;
    private MessageStack stack;

    AddMessageAction(MessageStack stack, Object tag, CharSequence text, MessageToast toast) {
        this.stack = stack;
        this.tag = tag;
        this.text = text;
        this.toast = toast;
    }

    @Override
    public final void run() {
        if (tag != null) {
            for (int i = 0; i < stack.items.size; i++) {
                try {
                    Actor item = stack.items.get(i);
                    // Identity comparison, not equals: only the very same tag object matches, and
                    // the loop stops after the first match.
                    if (item.getUserObject() == tag) {
                        item.remove();
                        break;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    Gdx.app.error("Bad index", "@ 6");
                }
            }
        }
        if (text == null) return;
        // At three or more shown toasts the oldest, at index 0, is asked to remove itself first.
        if (stack.items.size >= 3 && stack.items.size > 0) {
            stack.items.get(0).remove();
        }
        toast.label = new WrappedLabel(toast.message, FontStyle.MENU, 28, Color.WHITE);
        toast.label.setMaxLines(1);
        toast.label.setWidth(GameTexture.LONG_BLUE_BUTTON.getRegion().getRegionWidth());
        toast.addActor(toast.label);
        toast.touchListener = new ToastTouchListener(toast);
        toast.addListener(toast.touchListener);
        toast.fadeAction = Actions.delay(3f, Actions.removeActor());
        toast.addAction(toast.fadeAction);
        // Width is the label width plus 20 px of padding, but never under 577, so a 600 px label
        // gives 620; the height is fixed at 96.
        toast.setSize(Math.max(577, toast.label.measureWidth() + 20), 96);
        toast.label.setPosition(toast.getWidth() / 2, toast.getHeight() / 2, Align.top);
        toast.setPosition(stack.getWidth() / 2, stack.getHeight() - 5, Align.top);
        // Each toast already listed pushes the new one down by its height plus a 5 px gap: with
        // two listed it moves 2 × 101 = 202 px down.
        toast.moveBy(0, -(toast.getHeight() + 5f) * stack.items.size);
        stack.items.add(toast);
        stack.addActor(toast);
    }
}
