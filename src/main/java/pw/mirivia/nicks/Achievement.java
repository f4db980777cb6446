/*
 * Holds one achievement record: its type, a value with its display format, rank and points, names
 * in two languages, tier data and a status. Beyond plain accessors, it picks the display name from
 * the current language setting. It also defines value equality over all eleven fields, with a
 * matching hash code and a string dump for logs.
 */
package pw.mirivia.nicks;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Language;

public final class Achievement {
    private int achievementType;
    private String format;
    private long achievementValue;
    private int achievementRank;
    private int achievementPlayers;
    private int totalPoints;
    private String achievementNameRu;
    private String achievementNameEn;
    private int maxPossibleTier;
    /**
     * Raw tier list that starts empty rather than null; setTiers stores the caller's list itself
     * and getTiers hands out that same list, so changes made through either change this object's
     * equality and hash.
     */
    private List tiers = new ArrayList();
    private String status;

    public int getAchievementType() {
        return this.achievementType;
    }

    public void setAchievementType(int achievementType) {
        this.achievementType = achievementType;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getAchievementValue() {
        return this.achievementValue;
    }

    public void setAchievementValue(long achievementValue) {
        this.achievementValue = achievementValue;
    }

    public int getAchievementRank() {
        return this.achievementRank;
    }

    public void setAchievementRank(int achievementRank) {
        this.achievementRank = achievementRank;
    }

    /**
     * The player count has a setter but no getter; it is read only by equals, hashCode and
     * toString.
     */
    public void setAchievementPlayers(int achievementPlayers) {
        this.achievementPlayers = achievementPlayers;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getAchievementNameRu() {
        return this.achievementNameRu;
    }

    public void setAchievementNameRu(String achievementNameRu) {
        this.achievementNameRu = achievementNameRu;
    }

    public String getAchievementNameEn() {
        return this.achievementNameEn;
    }

    public void setAchievementNameEn(String achievementNameEn) {
        this.achievementNameEn = achievementNameEn;
    }

    /**
     * Returns the Russian name when the language setting is RU and the English name for any other
     * language; the chosen field may be null if it was never set, and there is no fallback to the
     * other name.
     */
    public String getLocalizedName() {
        String trueName = this.achievementNameEn;
        if (Main.getSettings().getLanguage() == Language.RU) {
            trueName = this.achievementNameRu;
        }
        return trueName;
    }

    public int getMaxPossibleTier() {
        return this.maxPossibleTier;
    }

    public void setMaxPossibleTier(int maxPossibleTier) {
        this.maxPossibleTier = maxPossibleTier;
    }

    public List getTiers() {
        return this.tiers;
    }

    public void setTiers(List tiers) {
        this.tiers = tiers;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Two achievements are equal only when they are of the same class and every field matches,
     * with Objects.equals covering null strings and a null tier list.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            Achievement that = (Achievement) o;
            return this.achievementType == that.achievementType && this.achievementValue == that.achievementValue && this.achievementRank == that.achievementRank && achievementPlayers == that.achievementPlayers && totalPoints == that.totalPoints && this.maxPossibleTier == that.maxPossibleTier && Objects.equals(this.format, that.format) && Objects.equals(this.achievementNameRu, that.achievementNameRu) && Objects.equals(this.achievementNameEn, that.achievementNameEn) && Objects.equals(this.tiers, that.tiers) && Objects.equals(this.status, that.status);
        } else {
            return false;
        }
    }

    /**
     * Hashes exactly the fields that equals compares, so equal achievements give equal hash codes
     * as long as neither is changed after being used as a key.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.achievementType, this.format, this.achievementValue, this.achievementRank, achievementPlayers, totalPoints, this.achievementNameRu, this.achievementNameEn, this.maxPossibleTier, this.tiers, this.status});
    }

    public String toString() {
        return "Achievement{achievementType=" + this.achievementType + ", format='" + this.format + '\'' + ", achievementValue=" + this.achievementValue + ", achievementRank=" + this.achievementRank + ", achievementPlayers=" + achievementPlayers + ", totalPoints=" + totalPoints + ", achievementNameRu='" + this.achievementNameRu + '\'' + ", achievementNameEn='" + this.achievementNameEn + '\'' + ", maxPossibleTier=" + this.maxPossibleTier + ", tiers=" + this.tiers + ", status='" + this.status + '\'' + '}';
    }
}
