/*
 * Renders a long player list inside a scroll pane while keeping only the rows near the visible
 * area as children. Each frame, act finds the enclosing ScrollPane and converts its bounds into
 * this group's local y. It then picks the entry indices in that window, plus four extra rows on
 * each side, moves rows outside that range into a spare pool, and binds pooled or new
 * LeaderboardRow instances to the missing indices.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import pw.mirivia.resources.GameTexture;
import pw.mirivia.e.image.PlayerInfo;

/**
 * List that renders efficiently by only instantiating enough rows to render what is currently visible on screen.
 */
final class LeaderboardList extends com.badlogic.gdx.scenes.scene2d.Group {

  /**
   * Entries are read as PlayerInfo, and each one takes a 50-unit row, so the group is 50 times
   * their count tall.
   */
  private final Array entries;
  /**
   * Read by LeaderboardRow to decide whether it attaches StatsLinkListener.
   */
  final boolean clickable;

  private final Array visibleRows = new Array();
  /**
   * Detached rows kept for reuse so that scrolling does not keep allocating rows.
   */
  private final Array spareRows = new Array();
  private final Vector2 tmpVector = new Vector2();
  private ScrollPane scrollPane;
  /**
   * The pair -1/-2 marks an empty range; after clamping, firstIndex is at least 0, so the first
   * visible frame always rebuilds.
   */
  private int firstIndex = -1;
  private int lastIndex = -2;

  private static final java.text.DecimalFormat DECIMAL_FORMAT = new java.text.DecimalFormat("0.##",
    new DecimalFormatSymbols(Locale.US));

  // Separates thousands with spaces, e.g. 1 234.
  private static final java.text.DecimalFormat GROUPED_FORMAT = new java.text.DecimalFormat("#,##0", new DecimalFormatSymbols(Locale.US) {{
    this.setGroupingSeparator(' ');
  }});

  /**
   * Formats {@code n} for the common display cases. Numbers with fewer than 8 digits show the exact count with
   * space separators (e.g. 2 250 or 1 234 567);
   * larger numbers are shown with at most two decimals and a unit suffix:
   * 1*10<sup>6</sup> is 1M,
   * 1*10<sup>9</sup> is 1B,
   * 1*10<sup>12</sup> is 1T.
   *
   * @param n value to format. May be positive or negative; the sign of the value is preserved.
   * @return a formatted string representation of {@code n}
   */
  static String formatCount(long n) {
    long abs = Math.abs(n);
    if (abs < 10000000L) {
      return GROUPED_FORMAT.format(n);
    }

    double value;
    String suffix;
    if (abs >= 1000000000000L) { // 1*10^12
      value = n / 1e12;
      suffix = "T";
    } else if (abs >= 1000000000) { // 1*10^9
      value = n / 1e9;
      suffix = "B";
    } else { // 1*10^6
      value = n / 1e6;
      suffix = "M";
    }
    // Example: 12345678 becomes 12.345678, printed as 12.35M; the sign survives because value is
    // divided from n, not from abs.
    return DECIMAL_FORMAT.format(value) + suffix;
  }

  LeaderboardList(Array entries, boolean clickable) {
    this.entries = entries;
    this.clickable = clickable;
    this.setSize(GameTexture.SPINNER2.getRegion().getRegionWidth(), 50 * entries.size);
  }

  @Override
  public final void act(float delta) {
    super.act(delta);

    if (entries.size == 0 || this.getStage() == null) {
      return;
    }

    // If no ScrollPane ancestor exists yet, act returns and searches again on the next frame.
    if (scrollPane == null) {
      com.badlogic.gdx.scenes.scene2d.Actor parent = this.getParent();
      do {
        if (parent == null) {
          scrollPane = null;
          break;
        } else if (parent instanceof ScrollPane) {
          scrollPane = (ScrollPane) parent;
          break;
        } else {
          parent = parent.getParent();
        }
      } while(true);
      if (scrollPane == null) {
        return;
      }
    }

    // Both origins are lower-left corners in y-up stage space, so top and bottom end up as the
    // viewport's lower and upper edges in this group's local y.
    tmpVector.set(0, 0);
    final float localY = this.localToStageCoordinates(tmpVector).y;

    tmpVector.set(0, 0);
    final float scrollTop = scrollPane.localToStageCoordinates(tmpVector).y, scrollBottom = scrollTop + scrollPane.getHeight();
    final float top = scrollTop - localY, bottom = scrollBottom - localY;

    // When the viewport lies wholly outside the list, every row goes back to the pool and the
    // range resets.
    if (bottom <= 0 || top >= this.getHeight()) {
      if (visibleRows.size != 0) {
        for (int i = visibleRows.size - 1; i >= 0; i--) {
          final LeaderboardRow row = (LeaderboardRow) visibleRows.get(i);
          row.remove();
          spareRows.add(row);
        }
        visibleRows.clear();
        firstIndex = -1;
        lastIndex = -2;
      }
      return;
    }

    // Row i sits at local y height-(i+1)*50, so the distance from the list's top maps to indices.
    // Example: height 5000, top 4000 and bottom 4600 give floor(400/50)-4 = 4 and
    // ceil(1000/50)-1+4 = 23.
    int firstIndex = (int) Math.floor((getHeight() - bottom) / 50) - 4, lastIndex = (int) Math.ceil((getHeight() - top) / 50) - 1 + 4;
    if (firstIndex < 0) {
      firstIndex = 0;
    }
    if (lastIndex > entries.size - 1) {
      lastIndex = entries.size - 1;
    }

    if (firstIndex != this.firstIndex || lastIndex != this.lastIndex) {
      this.firstIndex = firstIndex;
      this.lastIndex = lastIndex;

      // Iterating backwards keeps removeIndex from skipping the element that shifts into slot i.
      for (int i = visibleRows.size - 1; i >= 0; i--) {
        final LeaderboardRow row = (LeaderboardRow) visibleRows.get(i);
        if (row.index < firstIndex || row.index > lastIndex) {
          visibleRows.removeIndex(i);
          row.remove();
          spareRows.add(row);
        }
      }

      final boolean[] alreadyAdded = new boolean[lastIndex - firstIndex + 1];
      for (int i = 0; i < visibleRows.size; i++) {
        alreadyAdded[((LeaderboardRow) visibleRows.get(i)).index - firstIndex] = true;
      }

      for (int idx = firstIndex; idx <= lastIndex; idx++) {
        if (!alreadyAdded[idx - firstIndex]) {
          final LeaderboardRow row;
          if (spareRows.size > 0) {
            row = ((LeaderboardRow) spareRows.pop());
          } else {
            row = new LeaderboardRow(this);
          }
          // Added before bind, which places the row from the list's height and its index.
          this.addActor(row);
          row.bind(idx, ((PlayerInfo) entries.get(idx)));
          visibleRows.add(row);
        }
      }
    }
  }
}
