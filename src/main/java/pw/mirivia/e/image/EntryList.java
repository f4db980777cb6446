/*
 * Pairs the PlayerInfo list built by the achievement chart callbacks with the StatsApi that
 * requested it. getEntries returns the stored list.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.utils.Array;

public final class EntryList {

    private StatsApi owner;
    private Array<PlayerInfo> entries;

    public EntryList(StatsApi param1, Array<PlayerInfo> param2) {
        owner = param1;
        entries = param2;
    }

    public final Array<PlayerInfo> getEntries() {
        return this.entries;
    }
}
