/*
 * Timer task that, each time it runs, sends the keep-alive message "12" over the lobby connection
 * it was given.
 */
package pw.mirivia.network;

import java.util.TimerTask;

final class KeepAliveTask extends TimerTask {
   private LobbyConnection connection;

   KeepAliveTask(LobbyConnection connection) {
      this.connection = connection;
   }

   @Override
   public final void run() {
      this.connection.send("12");
   }
}
