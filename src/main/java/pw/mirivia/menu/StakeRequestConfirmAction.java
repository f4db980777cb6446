/*
 * Callback passed to the challenge dialog; when run it only calls hideInput on the game.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

public final class StakeRequestConfirmAction implements Runnable {
   private StakeRequestListener parent;

   StakeRequestConfirmAction(StakeRequestListener stakeRequestListener) {
      this.parent = stakeRequestListener;
   }

   @Override
   public final void run() {
      Main.getGame().hideInput();
   }
}
