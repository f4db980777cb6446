/*
 * Runnable that detaches the toast through superRemove, the final step after its fade-out.
 */
package pw.mirivia.ui.popup;

final class RemoveToastAction implements Runnable {
    private MessageToast toast;

    RemoveToastAction(MessageToast toast) {
        this.toast = toast;
    }

    @Override
    public final void run() {
        toast.superRemove();
    }
}
