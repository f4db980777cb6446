/*
 * Scene2d table that queues leaderboard rows through setName and the per-row setters, then
 * rebuilds its children on the next act after any change. In Supernova mode act also copies the
 * player's nick, gang and supers from the highlighted row into server info and trims the list.
 * After each rebuild act sizes the board, pins it near the top of the viewport, and places, shows
 * or hides the HUD's stats and info panels around it. draw paints the background texture behind
 * the rows while any cells exist.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.app.PlatformUtil;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.domains.GameMode;
import pw.mirivia.cell.Blob;
import pw.mirivia.cell.CellType;
import pw.mirivia.cell.WorldRenderer;

public final class Leaderboard extends Table {
    /**
     * Ordered queue of rows with initial capacity 10; passing LeaderboardEntry.class makes the
     * backing array a LeaderboardEntry[], which the cast in act relies on.
     */
    private SnapshotArray entries = new SnapshotArray(true, 10, LeaderboardEntry.class);
    /**
     * 1-based position of the most recently highlighted player row, read as the list size right
     * after that row was added.
     */
    private int playerIndex;
    /**
     * Smallest playerIndex since reset; the 9999 sentinel lets the first Math.min take the real
     * index, and clear leaves it unchanged.
     */
    private int firstPlayerIndex;
    /**
     * Set by setName, clear and reset; act rebuilds the rows only while it is true and then clears
     * it.
     */
    private boolean needsRefresh;
    /**
     * True when act last moved the stats and info panels beside the board; read through
     * isExpanded.
     */
    private boolean overlayVisible;
    private LeaderboardEntry topEntry;
    /**
     * Height given to each row when act sizes the table; replaced by setFontSize.
     */
    float rowHeight;

    public Leaderboard() {
        top();
        left();
        setTouchable(Touchable.enabled);
        // The table takes the leaderboard texture's pixel size until act first sets its height.
        setSize(GameTexture.LEADERBOARD.getRegion().getRegionWidth(), GameTexture.LEADERBOARD.getRegion().getRegionHeight());
        reset();
        this.rowHeight = 12.0f;
    }

    @Override
    public final void act(float delta) {
        if (this.needsRefresh) {
            // Only the table's children are dropped; entries keeps the queued rows, so the same
            // rows are added again below.
            super.clearChildren();
            // Supernova: take the player's own data from the highlighted row, keep eleven rows and re-append the player's row if ranked lower
            if (Main.getServiceHub().getSession().getGameMode() == GameMode.SUPERNOVA) {
                LeaderboardEntry entryToRemove = null;
                int playerRank = -1;
                String nick = "";
                String gang = "";
                String supers = "";
                // The last yellow row found is taken as the player's; begin and end bracket the
                // iteration of the snapshot array.
                this.entries.begin();
                for (int i = 0; i < this.entries.size; i++) {
                    Actor entry = (LeaderboardEntry) this.entries.get(i);
                    if (!(entry == null || entry.getColor() == null || !entry.getColor().equals(Color.YELLOW))) {
                        entryToRemove = (LeaderboardEntry) entry;
                        try {
                            // Rank comes from the first two characters with dots removed, e.g.
                            // "12. x" gives 12 and "3. x" gives "3." and then 3; a parse failure
                            // is only logged and leaves the rank at -1.
                            playerRank = Integer.parseInt(entry.getName().substring(0, 2).replace(".", ""));
                        } catch (NumberFormatException e) {
                            Gdx.app.error("Leaderboard parse error", "Bad name: " + entry.getName());
                            Gdx.app.error("ATTENTION!", "If you see this message, send screenshot to HELPDESK or any admin! Thank you!");
                        }
                        // The name is read as colon-separated fields: field 0 holds "rank.
                        // supers", field 1 the nick and field 2 the gang, e.g. "4. S:Bob:G" gives
                        // Bob, G and S.
                        String[] positions = entry.getName().split(":");
                        if (positions.length > 2) {
                            nick = positions[1];
                            gang = positions[2];
                            supers = positions[0].split(". ")[1];
                        }
                    }
                }
                this.entries.end();
                // An empty string means no highlighted row or too few fields, so that stored
                // server value is left as it was.
                if (!Objects.equals(nick, "")) {
                    Main.getServiceHub().getServerInfo().setPlayerNick(nick);
                }
                if (!Objects.equals(gang, "")) {
                    Main.getServiceHub().getServerInfo().setPlayerGang(gang);
                }
                if (!Objects.equals(supers, "")) {
                    Main.getServiceHub().getServerInfo().setPlayerSupers(supers);
                }
                // removeRange is inclusive at both ends, so indexes 11 through size-1 go and rows
                // 0 to 10 remain.
                if (this.entries.size > 11) {
                    this.entries.removeRange(11, this.entries.size - 1);
                }
                // A player ranked below 10th is appended after the trimmed rows so their own row
                // is still shown.
                if (entryToRemove != null && playerRank > 10) {
                    this.entries.add(entryToRemove);
                }
            }
            int size = this.entries.size;
            // size is fixed before the loop, so only the rows present now are added.
            LeaderboardEntry[] actors = (LeaderboardEntry[]) this.entries.begin();
            for (int i2 = 0; i2 < size; i2++) {
                Actor child = actors[i2];
                if (child != null) {
                    // Supernova rows drop the nick and gang fields and shorten the experience value
                    if (Main.getServiceHub().getSession().getGameMode() == GameMode.SUPERNOVA && i2 != 0) {
                        // Row 0 is excluded by the condition above and keeps its full name.
                        boolean isTopPlayer = false;
                        String[] nameParts = child.getName().split(":");
                        String[] supersName = nameParts[0].split(". ");
                        // A '+' anywhere in field 0 is remembered so the rebuilt name can start
                        // with '+' again, since field 0 is cut down to its rank.
                        if (nameParts[0].contains("+")) {
                            isTopPlayer = true;
                        }
                        // Field 0 becomes just the rank and ". ", e.g. "5. S" becomes "5. ".
                        nameParts[0] = supersName[0] + ". ";
                        if (nameParts.length > 4) {
                            // Field 4 is split on " / "; a second part longer than three
                            // characters loses its last three and gains K, e.g. 12345 becomes 12K,
                            // and any third part is kept.
                            String[] levelParts = nameParts[4].split(" / ");
                            String nickExp = "";
                            if (levelParts.length > 1) {
                                nickExp = levelParts[1];
                                if (nickExp.length() > 3) {
                                    nickExp = nickExp.substring(0, nickExp.length() - 3) + "K";
                                }
                            }
                            String levelParts2 = levelParts[0] + " / " + nickExp;
                            if (levelParts.length > 2) {
                                levelParts2 = levelParts2 + " / " + levelParts[2];
                            }
                            nameParts[4] = levelParts2;
                        }
                        // Fields 1 and 2 are skipped and a colon follows each kept field except
                        // field 0 and the last, so ["5. ", nick, gang, "A", "L / 12K"] becomes "5.
                        // A:L / 12K".
                        StringBuilder newName = new StringBuilder();
                        for (int ic = 0; ic < nameParts.length; ic++) {
                            if (!(ic == 1 || ic == 2)) {
                                newName.append(nameParts[ic]);
                                if (!(ic == nameParts.length - 1 || ic == 0)) {
                                    newName.append(":");
                                }
                            }
                        }
                        String shortName = newName.toString();
                        if (isTopPlayer) {
                            shortName = "+" + shortName;
                        }
                        child.setName(shortName);
                    }
                    // Each entry becomes one table cell followed by row(), giving one entry per
                    // line.
                    add(child);
                    row();
                }
                // Height is rows times rowHeight, e.g. 11 rows at 12 gives 132, with the board's
                // top 15 units below the viewport top; with no entries the loop body never runs
                // and neither value changes.
                setHeight(size * this.rowHeight);
                setY(Main.getWorld().getCamera().viewportHeight - getHeight() - 15.0f);
            }
            this.entries.end();
            this.needsRefresh = false;
            GameHud hud;
            // The panel layout below needs the HUD; without one only the rows are rebuilt.
            if ((hud = Main.getScreens().getHud()) != null) {
                hud.getStatsPanel().setSize(getWidth(), 24.0f);
                hud.getInfoPanel().setSize(getWidth(), 24.0f);
                if (!(hud.getAdminButton() == null || !hud.getAdminButton().isVisible())) {
                    // A visible admin button is moved to the front of its parent's draw order.
                    hud.getAdminButton().toFront();
                }
                // Align 18 is top|right and getX(16) is the board's right edge, so the stats
                // panel's top-right sits 200 above the board's bottom when empty, else 10 below
                // it, with the info panel's top 10 below the stats panel's bottom.
                if (this.entries.size == 0) {
                    hud.getStatsPanel().setPosition(getX(16), getY() + 200.0f, 18);
                    hud.getInfoPanel().setPosition(getX(16), hud.getStatsPanel().getY() - 10.0f, 18);
                } else {
                    hud.getStatsPanel().setPosition(getX(16), getY() - 10.0f, 18);
                    hud.getInfoPanel().setPosition(getX(16), hud.getStatsPanel().getY() - 10.0f, 18);
                }
                // The three checks below run in order, and each that matches on mobile with the
                // panel not fixed moves both panels 220 left of the board's right edge, level with
                // its top: landscape with a team size and rows, landscape with more than five rows
                // or Supernova, or portrait with more than three rows.
                this.overlayVisible = false;
                if (Main.getServiceHub().getSession().getTeamSize() != 0 && Main.getWorld().isLandscape() && !Main.getSettings().isStatsPanelFixed() && PlatformUtil.isMobile() && this.entries.size > 0) {
                    hud.getStatsPanel().setPosition(getX(16) - 220.0f, getY() + getHeight(), 18);
                    hud.getInfoPanel().setPosition(getX(16) - 220.0f, hud.getStatsPanel().getY() - 10.0f, 18);
                    this.overlayVisible = true;
                }
                if (Main.getWorld().isLandscape() && !Main.getSettings().isStatsPanelFixed() && PlatformUtil.isMobile() && (this.entries.size > 5 || Main.getServiceHub().getSession().getGameMode() == GameMode.SUPERNOVA)) {
                    hud.getStatsPanel().setPosition(getX(16) - 220.0f, getY() + getHeight(), 18);
                    hud.getInfoPanel().setPosition(getX(16) - 220.0f, hud.getStatsPanel().getY() - 10.0f, 18);
                    this.overlayVisible = true;
                }
                if (!Main.getWorld().isLandscape() && !Main.getSettings().isStatsPanelFixed() && PlatformUtil.isMobile() && Main.getWorld().isPortrait() && this.entries.size > 3) {
                    hud.getStatsPanel().setPosition(getX(16) - 220.0f, getY() + getHeight(), 18);
                    hud.getInfoPanel().setPosition(getX(16) - 220.0f, hud.getStatsPanel().getY() - 10.0f, 18);
                    this.overlayVisible = true;
                }
                // Panels hide when not logged in or while the overlay reports the keyboard active;
                // otherwise they are shown unless stats are hidden, in which case their visibility
                // is left as it was.
                if (!Main.getProfile().isLoggedIn() || Main.getOverlay().isKeyboardActive()) {
                    hud.getStatsPanel().setVisible(false);
                    hud.getInfoPanel().setVisible(false);
                } else if (!Main.getSettings().isStatsHidden()) {
                    hud.getStatsPanel().setVisible(true);
                    hud.getInfoPanel().setVisible(true);
                }
            }
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // With no cells, neither the background nor the rows are drawn; the batch is begun only if
        // it is not already drawing.
        if (getCells().size > 0) {
            if (!batch.isDrawing()) {
                batch.begin();
            }
            if (Main.getSettings().isLeaderboardTransparent()) {
                batch.setColor(1.0f, 1.0f, 1.0f, 0.3f);
            } else {
                batch.setColor(getColor());
            }
            // The background texture is stretched over the table's current bounds, then the child
            // rows are drawn over it.
            batch.draw(GameTexture.LEADERBOARD.getRegion(), getX(), getY(), getWidth(), getHeight());
            super.draw(batch, parentAlpha);
        }
    }

    /**
     * Queues one row; the number shown is the list size plus one, or the list size in Supernova,
     * e.g. with 3 queued rows the next reads "4. name", or "3. name" in Supernova; with the
     * alternative leaderboard the name is used as is.
     */
    public final void setName(int id, String name) {
        int rank = this.entries.size + 1;
        if (Main.getServiceHub().getSession().getGameMode() == GameMode.SUPERNOVA) {
            rank = this.entries.size;
        }
        String text;
        if (Main.getServiceHub().getSession().isAlternativeLeaderboard()) {
            text = name;
        } else {
            text = rank + ". " + name;
            // Supernova header row
            if (Main.getServiceHub().getSession().getGameMode() == GameMode.SUPERNOVA && id == 0) {
                Main.getServiceHub().getServerInfo().setNovaHeader(name);
                // Header text defaults to "-= name =-"; when field 1 of the colon-split name has
                // at least three space-separated words, it shows words 1 and 2, e.g. "a:Lvl 7
                // (3):b" gives " Level: 7 - Nova: 3".
                text = "-= " + name + " =-";
                String[] hint = name.split(":");
                if (hint.length > 2) {
                    String[] nj = hint[1].split(" ");
                    if (nj.length > 2) {
                        String level = nj[1];
                        text = " Level: " + level + " - Nova: " + nj[2].replace("(", "").replace(")", "");
                    }
                }
            }
        }
        LeaderboardEntry entry = new LeaderboardEntry(this, id, text, name);
        // topEntry is set only for the first row after the list was empty.
        if (this.entries.size == 0) {
            this.topEntry = entry;
        }
        this.entries.add(entry);
        if (Main.getServiceHub().getSession().getGameMode() == GameMode.SUPERNOVA) {
            // playerIndex is read after add, so it is the row's 1-based position; yellow is what
            // act searches for, and a row with id 0 ends up orange even when it also matched the
            // player.
            if (id == Main.getServiceHub().getServerInfo().getPlayerId()) {
                this.playerIndex = this.entries.size;
                this.firstPlayerIndex = Math.min(this.playerIndex, this.firstPlayerIndex);
                entry.setColor(Color.YELLOW);
            }
            if (id == 0) {
                entry.setColor(Color.ORANGE);
            }
        } else {
            WorldRenderer context = Main.getScreens().getWorldRenderer();
            Blob foundCell;
            // Outside Supernova a row is highlighted only when the world renderer exists and has a
            // hidden player cell with this id.
            if (!(context == null || (foundCell = context.findCell(id, CellType.PLAYER)) == null || !foundCell.isHidden())) {
                this.playerIndex = this.entries.size;
                this.firstPlayerIndex = Math.min(this.playerIndex, this.firstPlayerIndex);
                entry.setColor(Color.YELLOW);
            }
        }
        this.needsRefresh = true;
    }

    /**
     * Each per-row setter indexes straight into entries, so i must be a row already queued by
     * setName; an out-of-range i throws.
     */
    public final void setSkin(int i, int rank) {
        ((LeaderboardEntry) this.entries.get(i)).setBadge(rank);
    }

    public final void setBadge(int i, int stat) {
        ((LeaderboardEntry) this.entries.get(i)).setSecondBadge(stat);
    }

    public final void setScore(int i, String name) {
        ((LeaderboardEntry) this.entries.get(i)).setYearCode(name);
    }

    /**
     * Reports whether the last rebuild moved the panels beside the board.
     */
    public final boolean isExpanded() {
        return this.overlayVisible;
    }

    @Override
    public final void clear() {
        // Empties the queued rows and flags a rebuild; the table's children stay until the next
        // act clears them, and firstPlayerIndex is kept.
        this.entries.clear();
        this.playerIndex = 0;
        this.needsRefresh = true;
        this.topEntry = null;
    }

    public final int getFirstPlayerIndex() {
        return this.firstPlayerIndex;
    }

    public final int getEntryCount() {
        return this.entries.size;
    }

    /**
     * Restores the highlight indexes, including the 9999 sentinel, and flags a rebuild without
     * touching the queued rows.
     */
    public final void reset() {
        this.playerIndex = 0;
        this.firstPlayerIndex = 9999;
        this.needsRefresh = true;
    }

    public final LeaderboardEntry getTopEntry() {
        return this.topEntry;
    }

    /**
     * Sets the per-row height that act multiplies by the row count; it takes effect on the next
     * rebuild.
     */
    public final void setFontSize(float rowHeight) {
        this.rowHeight = rowHeight;
    }
}
