/*
 * On the main thread, closes the owner's tutorial and adds a new default registration dialog as
 * its hint panel.
 */
package pw.mirivia.app;

import pw.mirivia.screen.RegistrationDialog;

final class ModelInitTask implements Runnable {

    private ScheduleModelInitTask task;

    ModelInitTask(ScheduleModelInitTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.owner.closeTutorial();
        task.owner.hintPanel = new RegistrationDialog();
        task.owner.stage.addActor(task.owner.hintPanel);
    }
}
