/*
 * Handles an explode request from the player list by opening a yes/no confirmation dialog with
 * three callbacks, each given this object. The self flag picks the message: either a fixed
 * self-explode text, or a text built to name the target. In the self case the first callback,
 * ExplodeCommandAction, reads playerId back from here.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class AdminExplodeAction implements Runnable {
   private PlayerListWindow menu;
   private boolean self;
   final String playerId;
   private String playerName;

   AdminExplodeAction(PlayerListWindow menu, boolean self, String playerId, String playerName) {
      this.menu = menu;
      this.self = self;
      this.playerId = playerId;
      this.playerName = playerName;
   }

   public final void run() {
      if(this.self) {
         Main.getGame().showDialog(Strings.ADMINKA_CONFIRM.get(), Strings.EXPLODE_SELF.get(), Strings.ADMINKA_YES.get(), Strings.ADMINKA_NO.get(), new ExplodeCommandAction(this), new ProbeCallback(this), new PurchaseCallback(this));
      } else {
         // Each label is followed by its value on the same line, so an id of 42 gives the player
         // label followed by 42 on line two.
         String actionLine = Strings.ADMINKA_ACTION.get();
         actionLine = actionLine + Strings.ADMINKA_EXPLODE.get();
         String playerLine = actionLine + "\n";
         playerLine = playerLine + Strings.ADMINKA_PLAYER.get();
         playerLine = playerLine + this.playerId;
         String message = playerLine + "\n";
         message = message + Strings.ADMINKA_NAME.get();
         message = message + this.playerName;
         Main.getGame().showDialog(Strings.ADMINKA_CONFIRM.get(), message, Strings.ADMINKA_YES.get(), Strings.ADMINKA_NO.get(), new RewarmupListener(this), new ShowHudRunnable(this), new ClosePanelTask(this));
      }

   }
}
