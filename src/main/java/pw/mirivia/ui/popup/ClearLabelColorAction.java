/*
 * Runnable that sets the toast label's text color to Color.CLEAR, the first step of the toast's
 * fade-out sequence in MessageToast.remove.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.graphics.Color;

final class ClearLabelColorAction implements Runnable {
    private MessageToast toast;

    ClearLabelColorAction(MessageToast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        toast.label.setTextColor(Color.CLEAR);
    }
}
