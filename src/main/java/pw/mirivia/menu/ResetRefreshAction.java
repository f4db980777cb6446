/*
 * Delayed step of StakeResetListener that asks the PvP lobby screen to refresh.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class ResetRefreshAction implements Runnable {
   private StakeResetListener parent;

   ResetRefreshAction(StakeResetListener stakeResetListener) {
      this.parent = stakeResetListener;
   }

   @Override
   public final void run() {
      Main.getScreens().getPvpLobby().refresh();
   }
}
