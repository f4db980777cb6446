package pw.mirivia.app;

import com.badlogic.gdx.Gdx;

import pw.mirivia.e.ping.PingTester;

/**
 * Logs, then starts a ping refresh with a null argument. create queues it 1.5 s after start in
 * auto mode when no cached ping matrix could be loaded.
 */
final class StartWarmupProbeTask implements Runnable {

    private Main owner;

    StartWarmupProbeTask(Main owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Gdx.app.log(this.getClass().getSimpleName(),
                "auto-mode warmup: no cached matrix, starting silent probe");
                PingTester.refresh(null);
    }
}
