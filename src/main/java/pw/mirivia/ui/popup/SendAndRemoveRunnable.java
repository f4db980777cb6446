/*
 * Runnable that sends the dialog's seven choice fields in one packet, in the argument order shown,
 * and then removes the dialog.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.network.PacketHandler;

final class SendAndRemoveRunnable implements Runnable {


  private GameSetupDialog owner;

  SendAndRemoveRunnable(GameSetupDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    PacketHandler.sendIdCode(owner.presetChoice, owner.mapSizeChoice, owner.modeChoice, owner.virusChoice,
        owner.durationChoice, owner.cellSizeChoice, owner.physicsChoice);
    owner.remove();
  }
}
