/*
 * Runnable that sends coordinates through PacketHandler.sendCoordinates each time it runs.
 */
package pw.mirivia.chat;

import pw.mirivia.network.PacketHandler;

final class ResetTask implements Runnable {

    private GameHud owner;

    ResetTask(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PacketHandler.sendCoordinates();
    }
}
