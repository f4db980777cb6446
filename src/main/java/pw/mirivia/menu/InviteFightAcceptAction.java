/*
 * Yes action of the staked-reply dialog: clears the lobby screen's pending request, accepts the
 * stake with the player's id and name, and closes the dialog.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class InviteFightAcceptAction implements Runnable {
   private InviteFightListener parent;

   InviteFightAcceptAction(InviteFightListener inviteFightListener) {
      this.parent = inviteFightListener;
   }

   @Override
   public final void run() {
      Main.getScreens().getPvpLobby().onRequestDeclined();
      Main.getServiceHub().getLobby().acceptStake(this.parent.match.getDonId(), this.parent.match.getDisplayName());
      Main.getGame().hideOption();
   }
}
