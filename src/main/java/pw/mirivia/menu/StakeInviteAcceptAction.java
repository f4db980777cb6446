/*
 * Confirm action of the low-balance dialog: closes the dialog, then calls showTitle on the game,
 * with no lobby request sent.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class StakeInviteAcceptAction implements Runnable {
   private StakeInviteListener parent;

   StakeInviteAcceptAction(StakeInviteListener stakeInviteListener) {
      this.parent = stakeInviteListener;
   }

   @Override
   public final void run() {
      Main.getGame().hideOption();
      Main.getGame().showTitle();
   }
}
