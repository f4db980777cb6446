/*
 * Runnable that sends the split-key packet through PacketHandler.sendSplitKey when run.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.network.PacketHandler;

final class RefreshTask implements Runnable {
    private PlayerListWindow owner;

    RefreshTask(PlayerListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PacketHandler.sendSplitKey();
    }
}
