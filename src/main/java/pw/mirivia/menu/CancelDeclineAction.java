/*
 * No action of the cancel-request dialog; it only closes the dialog and sends nothing to the
 * lobby.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class CancelDeclineAction implements Runnable {
   private CancelRequestListener parent;

   CancelDeclineAction(CancelRequestListener cancelRequestListener) {
      this.parent = cancelRequestListener;
   }

   @Override
   public final void run() {
      Main.getGame().hideOption();
   }
}
