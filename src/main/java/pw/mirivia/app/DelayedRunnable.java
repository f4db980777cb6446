/*
 * Sleeps for the delay, then runs the task on that same thread.
 */
package pw.mirivia.app;

import com.badlogic.gdx.Gdx;

final class DelayedRunnable implements Runnable {

    private long delayMillis;
    private Runnable task;

    DelayedRunnable(long delayMillis, Runnable task) {
        this.delayMillis = delayMillis;
        this.task        = task;
    }

    @Override
    public final void run() {
        // A negative delay makes Thread.sleep throw IllegalArgumentException, which is not caught
        // here. An interruption is logged and the task runs early.
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        task.run();
    }
}
