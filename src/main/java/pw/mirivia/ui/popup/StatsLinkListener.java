/*
 * Opens a player statistics web page for the clicked row, using the row's current statsName so
 * that a rebound row opens the right player.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.app.Main;

final class StatsLinkListener extends ClickListener {

  private LeaderboardRow row;
  private LeaderboardList list;

  StatsLinkListener(LeaderboardRow row, LeaderboardList list) {
    this.row = row;
    this.list = list;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // Rows with a null or empty name do nothing.
    if (row.statsName == null || row.statsName.length() <= 0) {
      return;
    }
    String statsName = row.statsName;
    String language = Main.getSettings().getLanguage().toString();
    // Arabic is requested as English in the page path.
    if (language.equals("ar")) {
      language = "en";
    }
    Gdx.net.openURI("https://stats.example/" + language + "/globalstatistics/" + statsName);
  }
}
