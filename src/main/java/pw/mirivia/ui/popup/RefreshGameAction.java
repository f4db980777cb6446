/*
 * Callback tied to a KillConfirmAction whose run only calls hideOption on the game, closing the
 * option without sending anything.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class RefreshGameAction implements Runnable {
   private KillConfirmAction owner;

   RefreshGameAction(KillConfirmAction owner) {
      this.owner = owner;
   }

   public final void run() {
      Main.getGame().hideOption();
   }
}
