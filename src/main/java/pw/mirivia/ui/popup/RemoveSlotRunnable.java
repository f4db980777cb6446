/*
 * Sends the slot number through PacketHandler.sendSetFlag7, then removes the owning StickerMenu.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.network.PacketHandler;

final class RemoveSlotRunnable implements Runnable {

    private StickerMenu owner;
    private int slot;

    RemoveSlotRunnable(final StickerMenu owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public final void run() {
        PacketHandler.sendSetFlag7(slot);
        owner.remove();
    }
}
