/*
 * Reports that automatic connection retries are exhausted: onDone logs an error, then hands a
 * ConnectionErrorNotifier built around this callback to the main thread.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import pw.mirivia.app.ThreadUtil;
import pw.mirivia.e.ping.DoneCallback;

public final class FailureCallback implements DoneCallback
{
    private ConnectionManager owner;

    FailureCallback(final ConnectionManager owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onDone()
    {
        Gdx.app.error("Connection", "auto-mode: all retries failed");
        ThreadUtil.runOnMainThread(new ConnectionErrorNotifier(this));
    }
}
