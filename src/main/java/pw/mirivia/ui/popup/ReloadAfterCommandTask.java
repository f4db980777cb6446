/*
 * SendCommandTask schedules this Runnable one second after sending a command. It sends the
 * split-key packet through PacketHandler.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.network.PacketHandler;

final class ReloadAfterCommandTask implements Runnable {
    private SendCommandTask task;

    ReloadAfterCommandTask(final SendCommandTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        PacketHandler.sendSplitKey();
    }
}
