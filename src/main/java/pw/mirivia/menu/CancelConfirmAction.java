/*
 * Yes action of the cancel-request dialog: asks the lobby service to cancel the own request,
 * updates the lobby screen, then closes the dialog.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class CancelConfirmAction implements Runnable {
   private CancelRequestListener parent;

   CancelConfirmAction(CancelRequestListener cancelRequestListener) {
      this.parent = cancelRequestListener;
   }

   @Override
   public final void run() {
      Main.getServiceHub().getLobby().cancelOwnRequest();
      Main.getScreens().getPvpLobby().onRequestDeclined();
      Main.getGame().hideOption();
   }
}
