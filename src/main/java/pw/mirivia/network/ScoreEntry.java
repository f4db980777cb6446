/*
 * Holds one leaderboard row: id, score, wins and label, fixed at construction and read through
 * getters. Equality and hashing use only id.
 */
package pw.mirivia.network;

public final class ScoreEntry {

    private int id;
    private float score;
    private int position;
    private int wins;
    private String label;

    /**
     * The position field is not among the parameters, so the constructor leaves it unset.
     */
    public ScoreEntry(int id, float score, int wins, String label) {
        this.id = id;
        this.score = score;
        this.wins = wins;
        this.label = label;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getWins() {
        return this.wins;
    }

    public final float getScore() {
        return this.score;
    }

    public final int getPosition() {
        return this.position;
    }

    /**
     * Equal to 31 + id, matching equals. For example, id 5 hashes to 36.
     */
    public final int hashCode() {
        return 31 * 1 + this.id;
    }

    /**
     * Entries are equal when they have the exact same class and the same id; score, wins and label
     * are ignored.
     */
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ScoreEntry other = (ScoreEntry) obj;
        if (this.id != other.id)
            return false;
        return true;
    }

    /**
     * The score is printed under the name "rating"; wins, label and position are left out.
     */
    public final String toString() {
        return getClass().getSimpleName() + " [id=" + this.id + ", rating=" + this.score + "]";
    }
}
