/*
 * Gathers per-frame statistics over player cells in static fields. Each non-merging cell's update
 * adds its position, radius and target mass to running sums, and splits positions into team and
 * other groups when the game rules define teams. updateSkin then turns the sums into averages in
 * place, snaps the cursor to the first center it sees and tracks the largest total mass.
 * resetAverages must clear the sums before the next frame's updates, or new positions would add
 * onto old averages. resetAll clears per-game state, and setName2 derives the rank flag and stored
 * score from the skin found under the player's name.
 */
package pw.mirivia.cell;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;
import pw.mirivia.menu.GameScreen;
import pw.mirivia.chat.GameHud;

public final class Config extends Blob {
    /**
     * During updates these three vectors hold sums, and after updateSkin they hold averages in
     * place. Getters hand out these same mutable objects.
     */
    private static Vector2 centerSum = new Vector2();
    private static Vector2 target2 = new Vector2();
    private static Vector2 teamCenterSum = new Vector2();
    private static Vector2 otherCenterSum = new Vector2();

    private static String name2 = "";

    private static float massSum;
    private static float massTotal;
    private static float maxMass;
    private static float mass;

    private static int count;
    private static int teamCount;
    private static int otherCount;
    private static int splitCount;
    private static int storedScore;

    private static boolean centerLocked;
    private static boolean loadRequested;
    private static boolean hasRank;

    private static Blob listener;

    private static Config instance;

    private long spawnTime2 = System.currentTimeMillis();

    /**
     * Returned by getOffset. It moves only when the game has teams, so without teams it keeps the
     * spawn position.
     */
    private Vector2 viewPosition;

    public Config(final int id, final float x, final float y, final boolean host, final float size, final Color color, final String name) {
        super(id, x, y, host, size, color, CellType.PLAYER, name);

        viewPosition = new Vector2(x, y);
    }

    @Override
    public final void update(final float delta) {
        super.update(delta);

        // A merging cell is left out of every sum and count, so it affects neither the averages
        // nor isEmpty.
        if (isMerging()) {
            return;
        }

        // instance ends up as the last own cell updated in the frame, and target2 and mass come
        // from that same cell.
        if (isOwn()) {
            instance = this;

            target2.x = getX();
            target2.y = getY();
            mass = getRadius();
        }

        // Each cell overwrites splitCount, so after a frame it holds the skin id of the last cell
        // updated.
        splitCount = getSkinId();
        centerSum.x += getX();
        centerSum.y += getY();
        massSum += getRadius();
        massTotal += getTargetMass();
        count++;

        if (Main.getServiceHub().getGameRules().getTeamCount() > 0) {
            if (hasGlow()) {
                teamCenterSum.x += getX();
                teamCenterSum.y += getY();
                teamCount++;

                // While aiming, a glowing cell's view follows the cursor, and a non-glowing cell
                // keeps its previous view position.
                if (Main.getOverlay().isAiming()) {
                    viewPosition.set(Main.getOverlay().getCursorPosition());
                } else {
                    viewPosition.set(getPosition());
                }
            } else {
                otherCenterSum.x += getX();
                otherCenterSum.y += getY();
                otherCount++;

                if (!Main.getOverlay().isAiming()) {
                    viewPosition.set(getPosition());
                }
            }
        }

        // Runs once until resetLoad is called. The first counted cell saves credentials unless its
        // name is one of the two error strings, records the name through setName2, and lays out
        // the HUD again when a game screen exists.
        if (!loadRequested) {
            // Server error messages arrive as the cell name
            if (!getName().equals("Wrong password") && !getName().equals("Bad clan pass")) {
                Main.getSettings().saveUserCredentials();
            }

            loadRequested = true;
            setName2(getName());

            GameScreen screen;
            if ((screen = Main.getScreens().getGameScreen()) != null) {
                screen.getHud().layoutHud();
            }
        }
    }

    @Override
    public final void die() {
        super.die();

        // The reference is cleared only when this cell is the recorded one, so another cell's
        // death leaves it in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public final boolean isHidden() {
        return true;
    }

    @Override
    public final Vector2 getOffset() {
        return viewPosition;
    }

    /**
     * Divides in place, so a second call without resetAverages divides again. Three cells at x
     * 100, 200 and 300 give centerSum.x 600 and count 3, which averages to 200. With teams, the
     * team center sets centerLocked first, so the overall center never moves the cursor that game.
     */
    public static void updateSkin() {
        if (Main.getServiceHub().getGameRules().getTeamCount() > 0) {
            if (teamCount > 0) {
                teamCenterSum.x /= teamCount;
                teamCenterSum.y /= teamCount;
                if (!centerLocked) {
                    centerLocked = true;
                    Main.getOverlay().setCursorPosition(teamCenterSum.x, teamCenterSum.y);
                    Main.getOverlay().setTarget(teamCenterSum.x, teamCenterSum.y);
                }
            }

            if (otherCount > 0) {
                otherCenterSum.x /= otherCount;
                otherCenterSum.y /= otherCount;
            }
        }

        if (count > 0) {
            centerSum.x /= count;
            centerSum.y /= count;
            if (!centerLocked) {
                centerLocked = true;
                Main.getOverlay().setCursorPosition(centerSum.x, centerSum.y);
                Main.getOverlay().setTarget(centerSum.x, centerSum.y);
            }
        }

        // maxMass keeps the largest per-frame sum of target masses (not radii) since the last
        // resetAll.
        if (massTotal > maxMass) {
            maxMass = massTotal;
        }
        if (instance != null && Main.getServiceHub().getGameRules().isOutlineEnabled()) {
            instance.setOutlined();
        }
    }

    /**
     * Clears only the per-frame sums and counts. maxMass, centerLocked, instance and splitCount
     * survive.
     */
    public static void resetAverages() {
        centerSum.set(0F, 0F);
        teamCenterSum.set(0F, 0F);
        otherCenterSum.set(0F, 0F);

        massSum = 0F;
        massTotal = 0F;
        count = 0;
        teamCount = 0;
        otherCount = 0;
    }

    /**
     * Per-game reset. The per-frame sums are left for resetAverages.
     */
    public static void resetAll() {
        maxMass = 0F;
        centerLocked = false;
        instance = null;

        GameHud hud;
        if ((hud = Main.getScreens().getHud()) != null) {
            hud.resetElapsedTime();
        }
    }

    public static Vector2 getCenterSum() {
        return centerSum;
    }

    public static float getMass2() {
        return mass;
    }

    public static Vector2 getTarget() {
        return target2;
    }

    public static Vector2 getTeamCenter() {
        return teamCenterSum;
    }

    public static Vector2 getOtherCenter() {
        return otherCenterSum;
    }

    public static float getMassSum() {
        return massSum;
    }

    public static float getMassTotal() {
        return massTotal;
    }

    public static float getMaxMass() {
        return maxMass;
    }

    public static int getCount() {
        return count;
    }

    public static boolean isCenterLocked() {
        return centerLocked;
    }

    /**
     * True when no non-merging cell has been counted since the last resetAverages. isNewPlayer and
     * isFirstGame return this same value.
     */
    public static boolean isEmpty() {
        return count == 0;
    }

    public static boolean isNewPlayer() { return isEmpty(); }

    public static boolean isFirstGame() { return isEmpty(); }

    public static Blob getListener() {
        return listener;
    }

    public static void setListener(final Blob cell) {
        Config.listener = cell;
    }

    public static void resetLoad() {
        loadRequested = false;
    }

    public static String getName2() {
        return name2;
    }

    /**
     * The name is stored even when no media store exists. A found skin with a nonzero default
     * sticker set sets hasRank and stores that value. A zero value clears both. No skin clears
     * hasRank but leaves storedScore as it was.
     */
    public static void setName2(final String name2) {
        Config.name2 = name2;

        if (Main.getMediaStore() == null) {
            return;
        }

        Skin2 skin;
        if ((skin = Main.getMediaStore().findSkin(name2)) != null) {
            hasRank = skin.getDefaultStickerSet() != 0;
            if (hasRank) {
                storedScore = skin.getDefaultStickerSet();
            } else {
                storedScore = 0;
            }
        } else {
            hasRank = false;
        }
    }

    public static boolean canSplit() {
        return false;
    }

    public static void noop() {

    }

    public static Config getInstance() {
        return instance;
    }

    /**
     * True while the current game server runs its filler bot (the server list's pvpbot "on").
     */
    public static boolean isBotActive() {
        // Without a game screen this is false. Otherwise the match's isReady result decides.
        final GameScreen screen = Main.getScreens().getGameScreen();
        return screen != null && screen.getMatch().isReady();
    }

    public static boolean isRanked() {
        return hasRank;
    }

    public static int getSplits() {
        return splitCount;
    }

    public static int getSelectedSkinId() {
        return storedScore;
    }

    /**
     * This writes the same field that setName2 overwrites, so a later setName2 on a ranked skin
     * replaces the value.
     */
    public static void setSelectedSkinId(final int storedScore) {
        Config.storedScore = storedScore;
    }
}
