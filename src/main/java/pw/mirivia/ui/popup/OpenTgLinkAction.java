/*
 * Press action for SocialDialog's tgButton; it opens a fixed link string through Gdx.net.openURI.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;

final class OpenTgLinkAction implements Runnable {
  private SocialDialog dialog;
  
  OpenTgLinkAction(SocialDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void run() {
    var link = "https://go.cellclub.example/tgnews";
    Gdx.net.openURI(link);
  }
}
