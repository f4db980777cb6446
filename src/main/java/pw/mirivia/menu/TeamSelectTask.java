/*
 * Opens the game's button panel when the team colour line of the lobby is pressed.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class TeamSelectTask implements Runnable {
   private ServerLobbyScreen lobby;

   TeamSelectTask(ServerLobbyScreen lobby) {
      this.lobby = lobby;
   }

   @Override
   public final void run() {
      Main.getGame().showButtonPanel();
   }
}
