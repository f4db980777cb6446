package pw.mirivia.menu;

import pw.mirivia.app.Main;

/**
 * Clears the rejection reasons a server gave the last join before joining, so they are not shown
 * again for this one.
 */
final class JoinServerTask implements Runnable {
   private PlayButtonTask playTask;

   JoinServerTask(PlayButtonTask playTask) {
      this.playTask = playTask;
   }

   @Override
   public final void run() {
      // Drops any existing connection first, so only one server is joined at a time.
      Main.getServiceHub().stopListener();
      Main.getSettings().clearRejectionReasons();
      // The nick, password and position values set below come after this save.
      Main.getSettings().save();
      Main.getSettings().setUserName(this.playTask.lobby.nickField.getText());
      Main.getSettings().setPassword(this.playTask.lobby.passwordField.getText());
      Main.getSettings().setReconnect(false);
      // Resets the stored position so the new session starts from zero instead of the previous
      // game's coordinates.
      Main.getSettings().setPositionX(0.0F);
      Main.getSettings().setPositionY(0.0F);
      // Trimmed like the nick check, so spaces typed at either end of the clan password are not
      // stored.
      Main.getSettings().setClanHousePassword(this.playTask.lobby.server.getId(), this.playTask.lobby.clanPasswordField.getText().trim());
      Main.getScreens().showLevelOptions(this.playTask.lobby.server, false);
   }
}
