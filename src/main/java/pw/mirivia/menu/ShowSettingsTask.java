/*
 * Opens the game's settings view when the gear button at the lobby's top right is pressed.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class ShowSettingsTask implements Runnable {
   private ServerLobbyScreen lobby;

   ShowSettingsTask(ServerLobbyScreen lobby) {
      this.lobby = lobby;
   }

   @Override
   public final void run() {
      Main.getGame().showSettings();
   }
}
