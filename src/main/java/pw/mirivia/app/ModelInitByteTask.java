/*
 * On the main thread, closes the owner's tutorial and adds a new registration dialog, built with
 * the byte 0, as its hint panel.
 */
package pw.mirivia.app;

import pw.mirivia.screen.RegistrationDialog;

final class ModelInitByteTask implements Runnable {

    private ScheduleModelInitByteTask task;

    ModelInitByteTask(ScheduleModelInitByteTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.owner.closeTutorial();
        task.owner.hintPanel = new RegistrationDialog((byte) 0);
        task.owner.stage.addActor(task.owner.hintPanel);
    }
}
