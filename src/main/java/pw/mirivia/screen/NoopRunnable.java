/*
 * Press action that does nothing; the dialog sets it on the name field's underline image.
 */
package pw.mirivia.screen;

final class NoopRunnable implements Runnable {

    private SkinTestDialog window;

    NoopRunnable(SkinTestDialog window) {
        this.window = window;
    }

    @Override
    public final void run() {

    }
}
