/*
 * Posts ModelInitByteTask to the main thread, so it can be started from any thread. That task
 * reads owner from here.
 */
package pw.mirivia.app;

final class ScheduleModelInitByteTask implements Runnable {

    final GameStage owner;

    ScheduleModelInitByteTask(GameStage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ThreadUtil.runOnMainThread(new ModelInitByteTask(this));
    }
}
