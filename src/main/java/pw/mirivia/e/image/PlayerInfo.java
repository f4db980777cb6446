/*
 * Holds one player's data for several kinds of listing and has no setters. Each constructor fills
 * its own subset of fields; every other field keeps its Java default (0, 0L, 0.0f, false or null),
 * so getters outside that subset return those defaults. toString prints every field.
 */
package pw.mirivia.e.image;

/**
 * Информация об игроке
 */
public final class PlayerInfo {
    private int number;
    private int level_month;
    private int position;
    private int color;
    private int kills;
    private int deaths;
    private int rank;
    private int donateid;
    private long total_points;
    private long rate;
    private String name;
    private String url;
    private String avatar;
    private String selfString;
    private float rating;

    private boolean self;
    private int place;

    /**
     * Sets number, rate, name and url. Pass the rate as a long such as 5L. An int second argument
     * picks the (int, int, String, String) constructor instead, because it is more specific than
     * this (int, long, String, String) one.
     */
    public PlayerInfo(final int number, final long rate, final String name, final String url) {
        this.number = number;
        this.rate = rate;
        this.name = name;
        this.url = url;
    }

    /**
     * Sets rating, position, name, self, color, kills and deaths.
     */
    public PlayerInfo(final float rating, final int position, final String name, final boolean self, final int color, final int kills, final int deaths) {
        this.position = position;
        this.rating = rating;
        this.name = name;
        this.self = self;
        this.color = color;
        this.kills = kills;
        this.deaths = deaths;
    }

    /**
     * Sets rank, donateid, total_points, name, avatar and self.
     */
    public PlayerInfo(final int rank, final int donateId, final long totalPoints, final String name, final String avatar, final boolean self) {
        this.rank = rank;
        this.name = name;
        this.donateid = donateId;
        this.avatar = avatar;
        this.self = self;
        this.total_points = totalPoints;
    }

    /**
     * Sets place, level_month, name and the boolean self. A null last argument cannot match
     * boolean, so such a call resolves to the String overload below.
     */
    public PlayerInfo(final int place, final int level_month, final String name, final boolean self) {
        this.level_month = level_month;
        this.name = name;
        this.place = place;
        this.self = self;
    }

    /**
     * Same fields as above, but it stores selfString and leaves self false.
     */
    public PlayerInfo(final int place, final int level_month, final String name, final String selfString) {
        this.level_month = level_month;
        this.name = name;
        this.place = place;
        this.selfString = selfString;
    }

    public final float getRating() {
        return this.rating;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getRank() {
        return this.rank;
    }

    public final int getDonateId() {
        return this.donateid;
    }

    public final long getTotalPoints() {
        return this.total_points;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final int getColor() {
        return this.color;
    }

    public final int getNumber() {
        return this.number;
    }

    public final String getName() {
        return this.name;
    }

    public final long getRate() {
        return this.rate;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getPlace() {
        return this.place;
    }

    public final int getLevelMonth() {
        return this.level_month;
    }

    public final boolean isSelf() {
        return this.self;
    }

    public final String getSelfString() {
        return this.selfString;
    }

    @Override
    public final String toString() {
        // The four strings are quoted, and fields the constructor did not set show their defaults,
        // for example null or 0.
        return "Entity{number=" + this.number + ", place=" + this.place + ", level_month=" + this.level_month + ", position=" + this.position + ", color=" + this.color + ", kills=" + this.kills + ", deaths=" + this.deaths + ", rank=" + this.rank + ", total_points=" + this.total_points + ", donateid=" + this.donateid + ", rate=" + this.rate + ", name=\'" + this.name + '\'' + ", url=\'" + this.url + '\'' + ", avatar=\'" + this.avatar + '\'' + ", self=" + this.self + ", selfString=\'" + this.selfString + '\'' + ", rating=" + this.rating + '}';
    }
}
