/*
 * Represents one entry of the game-server list: address and port, mode, location, capacity, and
 * several mutable label texts shown in the UI. Live counts arrive through setOnline, setFoodCount
 * and setKillCount. setOnline queues a ServerLabelUpdater on the libGDX application thread, which
 * rewrites the numbers inside nameBuilder, playersText and foodText in place, so views holding
 * those builders show the change without rebuilding. The describe methods instead pull online,
 * uptime, mass and bomb figures from the global server stats in Main's service hub, not from this
 * object's fields. Equality and hashing use the id only, while compareTo orders by priority.
 */
package pw.mirivia.domains;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Objects;

import pw.mirivia.app.Main;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;

public final class GameServer implements Comparable {
    private String id;
    private String address;
    private int port;
    /**
     * Label text rewritten in place by ServerLabelUpdater. It is package-private, like online,
     * killCount and foodCount, so that class can reach it directly.
     */
    StringBuilder nameBuilder;
    StringBuilder playersText;
    StringBuilder foodText;
    /**
     * The name exactly as passed to the constructor; getName returns it even after nameBuilder has
     * been rewritten.
     */
    private String baseName;
    private String food;
    private String map;
    int online;
    int killCount;
    int foodCount;
    /**
     * Player count subtracted from online in isVisible.
     */
    private int baseOnline;
    private int connectLimit;
    private String location;
    private String description;
    private String stats;
    private String shortName;
    private String mapName;
    private String extra;
    private String modeNumber;
    private GameMode2 mode;
    /**
     * False until setReady is called; nothing here resets it.
     */
    private boolean ready;
    private String status;
    /**
     * Sort key for compareTo; the value 999 also triggers the low-population hiding rule in
     * isVisible.
     */
    private int priority;
    private int score;

    public GameServer(int port, String id) {
        // Builds a placeholder PvP server on the arena host whose id, name and stats are the given
        // id; online 2 of limit 2, priority 0.
        this(id, "server1.game.example", port, id, "", "3K", 2, 2, "Europ", "", id, "", "", new GameMode2("PVP", "PvP Arena"), "on", "", "", 0, "", 0);
    }

    public GameServer(String id, String address, int port, String name, String food, String map, int online, int connectLimit, String location, String description, String stats, String sName, String modeNumber, GameMode2 mode, String status, String mapName, String extra, int priority, String foodBase, int baseOnline) {
        this.id = id;
        this.address = address;
        this.port = port;
        this.nameBuilder = new StringBuilder(name);
        this.food = food;
        this.map = map;
        this.online = online;
        this.connectLimit = connectLimit;
        this.location = location;
        this.description = description;
        this.stats = stats;
        this.shortName = sName;
        this.modeNumber = modeNumber;
        this.mode = mode;
        this.status = status;
        // Zero counts keep ServerLabelUpdater from touching the food/kill part of the name until
        // setFoodCount gives a positive value.
        this.killCount = 0;
        this.foodCount = 0;
        this.baseName = name;
        this.extra = extra;
        this.priority = priority;
        this.mapName = mapName;
        // foodText starts from the foodBase argument, not from name.
        this.foodText = new StringBuilder(foodBase);
        this.baseOnline = baseOnline;
        // Built once with the localized players label, e.g. "<label>: 12/50" for online 12 and
        // limit 50. Later updates only swap the number before the first '/'.
        this.playersText = new StringBuilder(Strings.PLAYERS_ONLINE.getText() + ": " + online + "/" + connectLimit);
        this.ready = false;
    }

    public final void setReady() {
        this.ready = true;
    }

    public final boolean isReady() {
        return this.ready;
    }


    public final String getId() {
        return this.id;
    }

    /** The name as the server list gave it, before any label rewrite. */
    public final String getName() {
        return this.baseName;
    }


    public final StringBuilder getNameBuilder() {
        // Returns foodText, the builder seeded from foodBase; getNameText returns nameBuilder.
        return foodText;
    }


    public final String getAddress() {
        return this.address;
    }
    public final String getMapName() {
        return this.mapName;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final int getPort() {
        return this.port;
    }

    public final int getScore() {
        return this.score;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final String getFullAddress() {
        // Formats as "host:port", e.g. "host" and 7001 give "host:7001".
        return this.address + ":" + this.port;
    }



    public final StringBuilder getNameText() {
        return this.nameBuilder;
    }



    public final String getFood() {
        return this.food;
    }

    public final String getMap() {
        return this.map;
    }

    public final int getOnline() {
        return online;
    }

    public final void setOnline(int online) {
        // Gdx.app.postRunnable defers the label rewrite to the application's render thread. The
        // builders are then changed between frames rather than on whichever thread calls
        // setOnline.
        this.online = online;
        Gdx.app.postRunnable(new ServerLabelUpdater(this));
    }

    public final void setFoodCount(int foodCount) {
        // Schedules no label update; the new count shows up at the next setOnline.
        this.foodCount = foodCount;
    }

    public final void setKillCount(int killCount) {
        this.killCount = killCount;
    }

    public final int getConnectLimit() {
        return this.connectLimit;
    }

    public final StringBuilder getPlayersText() {
        return this.playersText;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getStats() {
        return this.stats;
    }

    public final String getStatus() {
        return this.status;
    }

    public final GameMode2 getMode() {
        return this.mode;
    }

    public final GameMode2 getServer() { return getMode(); }

    public final TextureRegion getLanguageIcon() {
        // Matches location exactly and case-sensitively. Any value not listed, such as "Europ",
        // gets LANG_EU, the same as "Europe".
        if (this.location.equals("Europe")) {
            return GameTexture.LANG_EU.getRegion();
        }
        if (this.location.equals("Germany")) {
            return GameTexture.LANG_DE.getRegion();
        }
        if (this.location.equals("Russia")) {
            return GameTexture.LANG_RU.getRegion();
        }
        if (this.location.equals("France")) {
            return GameTexture.LANG_FR.getRegion();
        }
        if (this.location.equals("Canada")) {
            return GameTexture.LANG_CA.getRegion();
        }
        if (this.location.equals("Ukraine")) {
            return GameTexture.LANG_UA.getRegion();
        }
        if (this.location.equals("Belorussia")) {
            return GameTexture.LANG_BY.getRegion();
        }
        if (this.location.equals("USA")) {
            return GameTexture.LANG_US.getRegion();
        }
        if (this.location.equals("ASIA")) {
            return GameTexture.LANG_JP.getRegion();
        }
        if (this.location.equals("Armenia")) {
            return GameTexture.LANG_AM.getRegion();
        }
        if (this.location.equals("Georgia")) {
            return GameTexture.LANG_GE.getRegion();
        }
        if (this.location.equals("UK")) {
            return GameTexture.LANG_UK.getRegion();
        }
        if (this.location.equals("Turkey")) {
            return GameTexture.LANG_TR.getRegion();
        }
        if (this.location.equals("Netherlands")) {
            return GameTexture.LANG_NL.getRegion();
        }
        return GameTexture.LANG_EU.getRegion();
    }


    public final String describeWithFood() {
        // Builds "<mode id> #<modeNumber> <shortName>Map<map> Food<food> - <online>/<limit> online
        // (uptime: <m> min) / total mass: <t>". It then adds " / food mass: <f>" only when food
        // mass is above 0, then " / bombs: <b>". The online, uptime and mass figures come from the
        // hub's global stats, not from this object's online field.
        final StringBuilder sb = new StringBuilder();
        sb.append(this.mode.getId());
        sb.append(" #");
        sb.append(this.modeNumber);
        sb.append(" ");
        sb.append(this.shortName);
        sb.append("Map");
        sb.append(this.map);
        sb.append(" Food");
        sb.append(this.food);
        sb.append(" - ");
        sb.append(Main.getServiceHub().getServerStats().getOnlineCount());
        sb.append("/");
        sb.append(this.connectLimit);
        sb.append(" online ");
        sb.append("(uptime: ");
        sb.append(Main.getServiceHub().getServerStats().getUptimeMinutes());
        sb.append(" min)");
        sb.append(" / total mass: ");
        sb.append(Main.getServiceHub().getServerStats().getTotalMass());
        if (Main.getServiceHub().getServerStats().getFoodMass() > 0) {
            sb.append(" / food mass: ");
            sb.append(Main.getServiceHub().getServerStats().getFoodMass());
        }
        sb.append(" / bombs: ");
        sb.append(Main.getServiceHub().getServerStats().getBombCount());
        return sb.toString();
    }

    public final String describeNoFood() {
        // Same text as describeWithFood without the map and food parts; shortName is followed
        // directly by the online count.
        final StringBuilder sb = new StringBuilder();
        sb.append(this.mode.getId());
        sb.append(" #");
        sb.append(this.modeNumber);
        sb.append(" ");
        sb.append(this.shortName);
        sb.append(Main.getServiceHub().getServerStats().getOnlineCount());
        sb.append("/");
        sb.append(this.connectLimit);
        sb.append(" online ");
        sb.append("(uptime: ");
        sb.append(Main.getServiceHub().getServerStats().getUptimeMinutes());
        sb.append(" min)");
        sb.append(" / total mass: ");
        sb.append(Main.getServiceHub().getServerStats().getTotalMass());
        if (Main.getServiceHub().getServerStats().getFoodMass() > 0) {
            sb.append(" / food mass: ");
            sb.append(Main.getServiceHub().getServerStats().getFoodMass());
        }
        sb.append(" / bombs: ");
        sb.append(Main.getServiceHub().getServerStats().getBombCount());
        return sb.toString();
    }

    public final boolean isVisible() {
        // Example: priority 999, online 3, baseOnline 2 gives 1, which is below 2, so the server
        // is hidden; with online 4 it passes this test.
        int calculated = this.online - this.baseOnline;
        if (this.priority == 999 && calculated < 2) {
            return false;
        }
        // Servers whose stats equal either of these two exact strings are hidden whatever their
        // population.
        if (Objects.equals(this.stats, "clanhouseskintest")) {
            return false;
        }
        if (Objects.equals(this.stats, "clanhousetest")) {
            return false;
        }
        // Compares the mode's name, not its id, with "ARENA".
        if (Objects.equals(this.mode.getName(), "ARENA")) {
            return false;
        }
        return true;
    }


    public final String describeStats() {
        // Only the population and uptime part of the describe text, e.g. "12/50 online (uptime: 30
        // min)".
        final StringBuilder sb = new StringBuilder();
        sb.append(Main.getServiceHub().getServerStats().getOnlineCount());
        sb.append("/");
        sb.append(this.connectLimit);
        sb.append(" online ");
        sb.append("(uptime: ");
        sb.append(Main.getServiceHub().getServerStats().getUptimeMinutes());
        sb.append(" min)");
        return sb.toString();
    }


    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the id alone, consistent with equals.
        result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
        return result;
    }


    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (this.getClass() != object.getClass()) {
            return false;
        }
        GameServer other = (GameServer) object;
        if (this.id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!this.id.equals(other.id)) {
            return false;
        }
        return true;
    }


    @Override
    public final String toString() {
        // Prints the current nameBuilder text, so the output reflects any rewrite.
        return "GameServer [id=" + this.id + ", adress=" + this.address + ", port=" + this.port + ", name=" + this.nameBuilder + ", food=" + this.food + ", map=" + this.map + ", online=" + this.online + ", connectlimit=" + this.connectLimit + ", location=" + this.location + ", description=" + this.description + ", stats=" + this.stats + ", sname=" + this.shortName + ", modeNumber=" + this.modeNumber + ", mode=" + this.mode + ", status =" + this.status + "]";
    }


    @Override
    public final int compareTo(Object other) {
        // Comparable is used raw, so a non-GameServer argument throws ClassCastException here.
        GameServer one = (GameServer) other;
        GameServer two = this;
        // Orders by ascending priority: if this has priority 5 and the other has 3, it returns 1,
        // so this sorts after. Equal priorities return 0 even when the ids differ.
        if (two.priority > one.priority) {
            return 1;
        }
        if (two.priority == one.priority) {
            return 0;
        }
        return -1;
    }
}
