/*
 * One 50-unit leaderboard row that LeaderboardList creates once and rebinds to other entries while
 * scrolling. bind refreshes the rank, name and score labels and moves the row to its slot. The
 * click listener reads statsName at click time, so it follows each rebind.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.utils.Align;

import pw.mirivia.resources.Palette;
import pw.mirivia.resources.FontStyle;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.e.image.PlayerInfo;
import pw.mirivia.ui.IconButton;
import pw.mirivia.ui.WrappedLabel;

final class LeaderboardRow extends IconButton {

  /**
   * Stays -1 until the first bind; LeaderboardList compares it with its index range.
   */
  int index = -1;
  String statsName;
  private final WrappedLabel rankLabel;
  private final WrappedLabel nameLabel;
  private final WrappedLabel scoreLabel;
  private LeaderboardList list;

  LeaderboardRow(LeaderboardList list) {
    super(GameTexture.SPINNER2.getRegion(), 0, 0);
    this.list = list;
    this.setHeight(50);

    rankLabel = new WrappedLabel("", FontStyle.GAME, 30, Palette.TONE_06);
    nameLabel = new WrappedLabel("", FontStyle.GAME, 30, Palette.TONE_06, (byte) 0);
    scoreLabel = new WrappedLabel("", FontStyle.GAME, 30, Palette.TONE_06);

    this.addActor(rankLabel);
    this.addActor(nameLabel);
    this.addActor(scoreLabel);

    if (list.clickable) {
      this.addListener(new StatsLinkListener(this, list));
    }
  }

  final void bind(int index, PlayerInfo entry) {
    this.index = index;
    this.statsName = entry.getUrl();

    rankLabel.setWidth(0);
    rankLabel.setContent(entry.getNumber() + "");
    rankLabel.setPosition(30, getHeight() / 2f, Align.left);

    int left = 100;
    // The name starts further right as the rank gains digits: 100 up to 99, 120 up to 999, 140 up
    // to 9999, and 160 beyond that.
    if (entry.getNumber() > 99) {
      left = 120;
    }
    if (entry.getNumber() > 999) {
      left = 140;
    }
    if (entry.getNumber() > 9999) {
      left = 160;
    }

    nameLabel.setWidth(0);
    nameLabel.setContent("\u200B" + entry.getName());
    nameLabel.setPosition(left, getHeight() - 9, Align.left);

    scoreLabel.setWidth(0);
    scoreLabel.setContent(LeaderboardList.formatCount(entry.getRate()));
    scoreLabel.setPosition(getWidth() - scoreLabel.measureWidth() - 30, getHeight() / 2f, Align.right);

    // Index 0 sits at the top: with a list height of 500, index 2 lands at y 350.
    this.setPosition(0, list.getHeight() - (index + 1) * 50);
  }
}
