/*
 * Spins without sleeping until the data store stops loading, then posts ShowMainMenuTask to the
 * main thread. That task reads screen from this object.
 */
package pw.mirivia.app;

final class WaitForLoadTask implements Runnable {

    final ScreenManager screen;

    WaitForLoadTask(ScreenManager screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        while (Main.getDataStore().isLoading()) {
            /*empty loop*/ }

        ThreadUtil.runOnMainThread(new ShowMainMenuTask(this));
    }
}
