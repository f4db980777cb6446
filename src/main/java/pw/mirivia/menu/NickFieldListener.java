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
      // The nick is saved first, so updateNickFields looks up the password of the typed nick.
      Main.getSettings().setUserName(field.getText());
      this.lobby.updateNickFields();
   }
}
