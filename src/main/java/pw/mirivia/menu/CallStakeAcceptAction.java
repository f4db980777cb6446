/*
 * Accept action for a staked call: clears the lobby screen's pending request, accepts the stake
 * with the caller's id and name, then closes the dialog.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class CallStakeAcceptAction implements Runnable {
   private CallInviteListener parent;

   CallStakeAcceptAction(CallInviteListener callInviteListener) {
      this.parent = callInviteListener;
   }

   @Override
   public final void run() {
      Main.getScreens().getPvpLobby().onRequestDeclined();
      Main.getServiceHub().getLobby().acceptStake(this.parent.match.getDonId(), this.parent.match.getDisplayName());
      Main.getGame().hideOption();
   }
}
