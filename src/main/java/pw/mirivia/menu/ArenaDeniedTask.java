/*
 * Closes the confirm dialog and records that the team warning was shown, so show() skips it later.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class ArenaDeniedTask implements Runnable {
   private ServerLobbyScreen lobby;

   ArenaDeniedTask(ServerLobbyScreen lobby) {
      this.lobby = lobby;
   }

   @Override
   public final void run() {
      Main.getGame().hideConfirm();
      Main.getSettings().markTeamWarningNotified();
   }
}
