/*
 * Confirm callback for the explode dialog that whispers an explode command built from the owning
 * action's playerId and the lower-cased language name.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.network.PacketHandler;

final class ExplodeCommandAction implements Runnable {
   private AdminExplodeAction action;

   ExplodeCommandAction(AdminExplodeAction action) {
      this.action = action;
   }

   public final void run() {
      PacketHandler.sendWhisper("/explode " + this.action.playerId + " :" + Main.getSettings().getLanguage().toString().toLowerCase());
      // The option is hidden only after the command has been sent.
      Main.getGame().hideOption();
   }
}
