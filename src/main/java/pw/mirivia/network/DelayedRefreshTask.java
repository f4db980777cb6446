/*
 * Second half of DelayedRefreshCallback: run on the main thread after the one-second delay, it
 * hides loading and switches to the blank screen.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class DelayedRefreshTask implements Runnable {
    private DelayedRefreshCallback handler;

    DelayedRefreshTask(DelayedRefreshCallback handler) {
        this.handler = handler;
    }

    public final void run() {
        Main.getGame().hideLoading();
        Main.getScreens().showBlank();
    }
}
