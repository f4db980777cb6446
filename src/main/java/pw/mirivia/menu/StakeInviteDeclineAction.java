/*
 * Decline action of the low-balance dialog; it only closes the dialog and leaves the lobby
 * untouched.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class StakeInviteDeclineAction implements Runnable {
   private StakeInviteListener parent;

   StakeInviteDeclineAction(StakeInviteListener stakeInviteListener) {
      this.parent = stakeInviteListener;
   }

   @Override
   public final void run() {
      Main.getGame().hideOption();
   }
}
