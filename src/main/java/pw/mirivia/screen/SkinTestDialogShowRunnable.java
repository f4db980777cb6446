/*
 * Builds the dialog's contents by calling its toFront when run; the constructor queues it on the
 * main thread.
 */
package pw.mirivia.screen;

final class SkinTestDialogShowRunnable implements Runnable {
    private SkinTestDialog window;

    SkinTestDialogShowRunnable(SkinTestDialog chooseWindow) {
        this.window = chooseWindow;
    }

    @Override
    public final void run() {
        window.toFront();
    }
}
