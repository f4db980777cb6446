/*
 * Posts ModelInitTask to the main thread, so it can be started from any thread. That task reads
 * owner from here.
 */
package pw.mirivia.app;

final class ScheduleModelInitTask implements Runnable {

    final GameStage owner;

    ScheduleModelInitTask(GameStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ThreadUtil.runOnMainThread(new ModelInitTask(this));
    }
}
