/*
 * ProbeRunner posts this through ThreadUtil.runOnMainThread, and it calls onComplete on every
 * queued callback in list order. Anything one callback throws, including a failed cast to
 * DoneCallback2, is logged and the rest still run.
 */
package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;

import java.util.List;

final class CallbackNotifier implements Runnable {
    private final List callbacks;
    private final PingMatrix matrix;

    CallbackNotifier(final List callbacks, final PingMatrix matrix) {
        this.callbacks = callbacks;
        this.matrix = matrix;
    }

    @Override public void run() {
        for (Object o : callbacks) {
            try {
                ((DoneCallback2) o).onComplete();
            } catch (Throwable t) {
                Gdx.app.error("PingTester", "callback threw", t);
            }
        }
    }
}
