/*
 * Opens the game board for the lobby's current server when the statistics button is pressed.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class StatisticsTask implements Runnable {
   private ServerLobbyScreen lobby;

   StatisticsTask(ServerLobbyScreen lobby) {
      this.lobby = lobby;
   }

   @Override
   public final void run() {
      Main.getGame().showBoard(this.lobby.server);
   }
}
