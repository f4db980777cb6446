/*
 * Press action for the refill button; it hands a DonateReloadTask built with this action to
 * ThreadUtil.runAsync.
 */
package pw.mirivia.donate;

import pw.mirivia.app.ThreadUtil;

final class RefillAction implements Runnable {
    private DonateScreen2 screen;

    RefillAction(DonateScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        ThreadUtil.runAsync(new DonateReloadTask(this));
    }
}
