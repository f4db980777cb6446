/*
 * Yes action of the free-call dialog: passes the caller's id and display name to the lobby's
 * showAcceptedCall, then closes the dialog.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class FreeCallAcceptAction implements Runnable {
   private FreeCallInviteListener parent;

   FreeCallAcceptAction(FreeCallInviteListener freeCallInviteListener) {
      this.parent = freeCallInviteListener;
   }

   @Override
   public final void run() {
      Main.getServiceHub().getLobby().showAcceptedCall(this.parent.match.getDonId(), this.parent.match.getDisplayName());
      Main.getGame().hideOption();
   }
}
