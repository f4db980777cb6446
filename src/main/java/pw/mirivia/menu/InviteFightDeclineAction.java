/*
 * No action of the staked-reply dialog; it only closes the dialog, so no stake is accepted.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class InviteFightDeclineAction implements Runnable {
   private InviteFightListener parent;

   InviteFightDeclineAction(InviteFightListener inviteFightListener) {
      this.parent = inviteFightListener;
   }

   @Override
   public final void run() {
      Main.getGame().hideOption();
   }
}
