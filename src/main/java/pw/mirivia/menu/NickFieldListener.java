package pw.mirivia.menu;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;

import pw.mirivia.app.Main;

/**
 * Updates the lobby on every keystroke so the password row follows the typed nick.
 */
final class NickFieldListener implements TextFieldListener {
   private ServerLobbyScreen lobby;

   NickFieldListener(ServerLobbyScreen lobby) {
      this.lobby = lobby;
   }

   @Override
   public final void keyTyped(TextField field, char c) {
      // Runs before the nick is saved, so updateNickFields sees the old stored nick when it looks
      // up a password.
      this.lobby.updateNickFields();
      Main.getSettings().setUserName(field.getText());
   }
}
