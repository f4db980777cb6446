/*
 * Offers four ways to run a task: on a new thread, on a new thread after a sleep, on the libGDX
 * main thread, or on the main thread after a delay.
 */
package pw.mirivia.app;

import com.badlogic.gdx.Gdx;

public final class ThreadUtil {

    public static void runAsync(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static void runAsyncDelayed(long delayMillis, Runnable runnable) {
        new Thread(new DelayedRunnable(delayMillis, runnable)).start();
    }

    public static void runOnMainThread(Runnable runnable) {
        Gdx.app.postRunnable(runnable);
    }

    public static void runOnMainThreadDelayed(long delayMillis, Runnable runnable) {
        // The sleep is taken on a new thread, so the caller, including the main thread, is not
        // held up.
        new Thread(new DelayedMainThreadRunnable(delayMillis, runnable)).start();
    }
}
