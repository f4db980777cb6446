/*
 * No action of the free-call dialog; it closes the dialog without sending anything to the lobby.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class FreeCallDeclineAction implements Runnable {
   private FreeCallInviteListener parent;

   FreeCallDeclineAction(FreeCallInviteListener freeCallInviteListener) {
      this.parent = freeCallInviteListener;
   }

   @Override
   public final void run() {
      Main.getGame().hideOption();
   }
}
