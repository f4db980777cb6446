/*
 * Press action for SocialDialog's discordButton; it opens a fixed link string through
 * Gdx.net.openURI.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;

final class OpenDiscordLinkAction implements Runnable {
  private SocialDialog dialog;
  
  OpenDiscordLinkAction(SocialDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void run() {
    var link = "https://go.cellclub.example/discord";
    Gdx.net.openURI(link);
  }
}
