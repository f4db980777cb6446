/*
 * Opens the game's slider when the lobby's dropdown button is pressed.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;

final class DropdownTask implements Runnable {
   private ServerLobbyScreen lobby;

   DropdownTask(ServerLobbyScreen lobby) {
      this.lobby = lobby;
   }

   @Override
   public final void run() {
      Main.getGame().showSlider();
   }
}
