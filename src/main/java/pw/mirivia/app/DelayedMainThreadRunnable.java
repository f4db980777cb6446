/*
 * Sleeps for the delay on the current thread, then posts the task to the libGDX main-thread queue.
 */
package pw.mirivia.app;

import com.badlogic.gdx.Gdx;

final class DelayedMainThreadRunnable implements Runnable {

    private long delayMillis;
    private Runnable task;

    DelayedMainThreadRunnable(long delayMillis, Runnable task) {
        this.delayMillis = delayMillis;
        this.task        = task;
    }

    @Override
    public final void run() {
        // A zero or negative delay posts at once. If the sleep is interrupted, the error is logged
        // and the task is still posted, only earlier.
        if (delayMillis > 0) {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Gdx.app.error("Thread", "sleep", e);
            }
        }
        Gdx.app.postRunnable(task);
    }
}
