package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

/**
 * The kill-button twin of AdminExplodeAction: asks for confirmation, then KickPlayerTask sends
 * the kill command.
 */
final class KillConfirmAction implements Runnable {
   private PlayerListWindow menu;
   private boolean self;
   private String playerId;
   final String playerName;

   KillConfirmAction(PlayerListWindow menu, boolean self, String playerId, String playerName) {
      this.menu = menu;
      this.self = self;
      this.playerId = playerId;
      this.playerName = playerName;
   }

   public final void run() {
      if(this.self) {
         Main.getGame().showDialog(Strings.ADMINKA_CONFIRM.get(), Strings.KILL_SELF.get(), Strings.ADMINKA_YES.get(), Strings.ADMINKA_NO.get(), new KickPlayerTask(this), new ExitAppTask(this), new ExitGameTask(this));
      } else {
         String message = Strings.ADMINKA_ACTION.get() + Strings.ADMINKA_KILL.get() + "\n" + Strings.ADMINKA_PLAYER.get() + this.playerId + "\n" + Strings.ADMINKA_NAME.get() + this.playerName;
         Main.getGame().showDialog(Strings.ADMINKA_CONFIRM.get(), message, Strings.ADMINKA_YES.get(), Strings.ADMINKA_NO.get(), new KickPlayerTask(this), new RefreshGameAction(this), new RefreshGameAction(this));
      }
   }
}
