/*
 * Holds one player's details as received from the network, fixed at construction and read through
 * getters. Beyond raw values, it derives a display name with fallbacks and a text label for the
 * numeric state. Equality and hashing use only donId, so summaries can be matched or deduplicated
 * by that id in hashed collections.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.resources.Strings;

public final class PlayerSummary {

    private int key;
    private int uid;
    private String name;
    private int donId;
    private int state;
    private String rating;
    private String nickname;
    private int level;
    private String clan;
    private int points;
    private int games;
    private String motto;

    /**
     * Fields are copied as given, with no null or range checks. Note that games comes before
     * points in the parameter list.
     */
    public PlayerSummary(int key, int uid, String name, int donId, int state, String rating, String nickname, int level, String clan, int points, int games, String motto) {
        this.key = key;
        this.uid = uid;
        this.name = name;
        this.donId = donId;
        this.state = state;
        this.rating = rating;
        this.nickname = nickname;
        this.level = level;
        this.clan = clan;
        this.games = games;
        this.points = points;
        this.motto = motto;
    }

    public final String getName() {
        return this.name;
    }

    public final int getGames() {
        return this.games;
    }

    public final int getPoints() {
        return this.points;
    }

    /**
     * Precedence is nickname, then name, then the fixed "MiriVia". Null and empty both count as
     * absent, so name "Bob" with nickname "" gives "Bob".
     */
    public final String getDisplayName() {
        String displayName = "MiriVia";
        if ((this.name != null) && (this.name.length() > 0))
            displayName = this.name;
        if ((this.nickname != null) && (this.nickname.length() > 0))
            displayName = this.nickname;
        return displayName;
    }

    public final int getDonId() {
        return this.donId;
    }

    public final int getState() {
        return this.state;
    }

    public final String getMotto() {
        return this.motto;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final int getLevel() {
        return this.level;
    }

    /**
     * States 0 to 3, 5 and 6 are labelled from localized strings, while 4, 7, 8 and 9 use fixed
     * text. Any other value, negative ones included, gives "---"; for example, state 12 shows
     * "---".
     */
    public final String getStateLabel() {
        switch (this.state) {
            case 0:
                return Strings.PVP_STATE_0.get();
            case 1:
                return Strings.PVP_STATE_1.get();
            case 2:
                return Strings.PVP_STATE_2.get();
            case 3:
                return Strings.PVP_STATE_3.get();
            case 4:
                return "@PVP";
            case 5:
                return Strings.PVP_STATE_5.get();
            case 6:
                return Strings.PVP_STATE_6.get();
            case 7:
                return "PVP over";
            case 8:
                return "@";
            case 9:
                return "AFK";
            default:
                return "---";
        }
    }

    public final Color getColor() {
        if (state == 9)
            return Color.BLUE;
        return Color.BLUE;
    }

    public final String getRating() {
        return this.rating;
    }

    public final String getClan() {
        return this.clan;
    }

    /**
     * Only donId feeds the hash, so it stays consistent with equals. Two summaries with donId 7
     * hash alike even when their names differ.
     */
    public final int hashCode() {
        int result = 1;
        result = 31 * result + this.donId;
        return result;
    }

    /**
     * Equality needs the exact same class and the same donId; all other fields are ignored. A null
     * argument gives false.
     */
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PlayerSummary other = (PlayerSummary) obj;
        if (this.donId != other.donId)
            return false;
        return true;
    }

    /**
     * Only key, uid, name, donId, state and rating appear here; nickname, level, clan, points,
     * games and motto are left out.
     */
    public final String toString() {
        return getClass().getSimpleName() + " [key=" + this.key + ", uid=" + this.uid + ", name=" + this.name + ", donid=" + this.donId + ", state=" + this.state + ", rating=" + this.rating + "]";
    }
}
