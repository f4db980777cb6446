package pw.mirivia.network;

import pw.mirivia.app.Main;
import pw.mirivia.domains.GameMode;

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
     * A missing value gives "", which the HUD reads as "not sent"; so does every value before the
     * first connection attempt creates the value maps (the HUD is built before it connects).
     */
    private static String text(final String key) {
        final String value = Main.getServiceHub().stringValues == null ? null : Main.getServiceHub().getStringValue(key);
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

    /** The dual value of the server's settings packet (ServerParams). */
    public int getDualCount() {
        return Main.getServiceHub().getSession().getDual();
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

    /** The game mode comes from the server's settings packet (ServerParams). */
    public GameMode getGameMode() {
        return Main.getServiceHub().getSession().getGameMode();
    }

    /** The own minions form the player's team; 0 without minions. */
    public int getTeamCount() {
        return getMinionCount();
    }

    public boolean isOutlineEnabled() {
        return number("outline") != 0;
    }

    /** Milliseconds between two tap-move packets. */
    public int getMoveInterval() {
        return number("moveinterval");
    }

    /** The room's maximum cell mass; 0 keeps the mode's default. */
    public int getMaxMass() {
        return number("maxmass");
    }

    /** 0 draws the plain border, 1 the room's own one. */
    public int getBorderType() {
        return number("border");
    }

    /** The skin id drawn as the room's background, 0 for none. */
    public int getBackgroundId() {
        return number("background");
    }

    /** The clan whose skin is the background, null when none is sent. */
    public String getClanName() {
        return text("clan").isEmpty() ? null : text("clan");
    }

    public int getClanPoints() {
        return number("clanpoints");
    }

    /** 0 for no logo. */
    public int getLogoId() {
        return number("logo");
    }

    public float getLogoScale() {
        final String value = text("logoscale");
        return value.isEmpty() ? 1f : Float.parseFloat(value);
    }

    /** Milliseconds between two pixels on a pixel-art server. */
    public int getPixelCooldown() {
        return number("pixelcooldown");
    }

    public int getTargetLineMode() {
        return number("targetline");
    }

    /** The Supernova header row of the leaderboard, "" until one arrives. */
    public String getNovaHeader() {
        return novaHeader == null ? "" : novaHeader;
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
