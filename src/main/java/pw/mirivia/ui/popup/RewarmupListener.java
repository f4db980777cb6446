/*
 * Sends the whisper command /explode with the callback's player id and the lowercased settings
 * language, then hides the game's option view.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;
import pw.mirivia.network.PacketHandler;

final class RewarmupListener implements Runnable {

  private AdminExplodeAction callback;

  RewarmupListener(AdminExplodeAction callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    String command = "/explode " + callback.playerId, language = Main.getSettings().getLanguage().toString();
    // Example: player id 42 with language EN gives /explode 42 :en.
    command += " :" + language.toLowerCase();
    PacketHandler.sendWhisper(command);
    Main.getGame().hideOption();
  }
}
