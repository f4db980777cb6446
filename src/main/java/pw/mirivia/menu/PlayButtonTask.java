/*
 * Handles the Play button by passing a new JoinServerTask to ThreadUtil.runAsync; that task reads
 * this screen through lobby.
 */
package pw.mirivia.menu;

import pw.mirivia.app.ThreadUtil;

final class PlayButtonTask implements Runnable {
   /**
    * Package-private so JoinServerTask can reach the nick, password, clan password fields and
    * server of this screen.
    */
   final ServerLobbyScreen lobby;

   PlayButtonTask(ServerLobbyScreen lobby) {
      this.lobby = lobby;
   }

   @Override
   public final void run() {
      ThreadUtil.runAsync(new JoinServerTask(this));
   }
}
