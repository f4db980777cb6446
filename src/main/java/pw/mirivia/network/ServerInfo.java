package pw.mirivia.network;

import pw.mirivia.app.Main;

/**
 * The values the game server sends about the current room that ServerParams does not hold. Text
 * values come from the server's JSON strings (stored by PacketHandler, keyed by their JSON name);
 * the permission level comes from its own packet. The HUD and the leaderboard read them here.
 */
public final class ServerInfo {
    private int permissionLevel;
    private String novaHeader;
    private String playerNick;
    private String playerGang;
    private String playerSupers;

    /**
     * A missing value gives "", which the HUD reads as "not sent".
     */
    private static String text(final String key) {
        final String value = Main.getServiceHub().getStringValue(key);
        return value == null ? "" : value;
    }

    private static int number(final String key) {
        final String value = text(key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** "" for none, "+" when qualified, "-" when a login is needed, else the missing points. */
    public String getJackpot() {
        return text("jackpot");
    }

    /** "a:b:reward", the reward being in millions. */
    public String getJackpotInfo() {
        return text("jackpotinfo");
    }

    /** A percentage such as "55%". */
    public String getFeedRate() {
        return text("feedrate");
    }

    /** "*" for no limit, else a number. */
    public String getTimer() {
        return text("timer");
    }

    public int getExtraKeysMode() {
        return number("extrakeys");
    }

    public boolean isPixelServer() {
        return number("pixelart") != 0;
    }

    public int getMinionCount() {
        return number("minions");
    }

    public int getDualCount() {
        return number("dual");
    }

    public int getVirusShots() {
        return number("virusshots");
    }

    public int getSpeedBoost() {
        return number("speedboost");
    }

    /** The id of the player's own row in the leaderboard. */
    public int getPlayerId() {
        return number("you");
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(final int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public void setNovaHeader(final String novaHeader) {
        this.novaHeader = novaHeader;
    }

    public void setPlayerNick(final String playerNick) {
        this.playerNick = playerNick;
    }

    public void setPlayerGang(final String playerGang) {
        this.playerGang = playerGang;
    }

    public void setPlayerSupers(final String playerSupers) {
        this.playerSupers = playerSupers;
    }
}
