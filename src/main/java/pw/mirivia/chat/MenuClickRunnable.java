/*
 * Runnable that sends the split key through PacketHandler each time it runs.
 */
package pw.mirivia.chat;

import pw.mirivia.network.PacketHandler;

final class MenuClickRunnable implements Runnable {
    private GameHud owner;

    MenuClickRunnable(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PacketHandler.sendSplitKey();
    }
}
