/*
 * On success, shows the loading indicator and schedules DelayedRefreshTask on the main thread 1000
 * ms later, which hides it and shows the blank screen.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

final class DelayedRefreshCallback implements SuccessListener {
    private GameScreen owner;

    DelayedRefreshCallback(GameScreen screen) {
        this.owner = screen;
    }

    public final void onSuccess() {
        Main.getGame().showLoading();
        ThreadUtil.runOnMainThreadDelayed(1000L, new DelayedRefreshTask(this));
    }

}
