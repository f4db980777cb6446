package pw.mirivia.e.ping;

/**
 * A relay server: short name and host.
 */
public final class ServerEntry
{
    /** Short name, e.g. "server5". */
    public final String  name;
    /** Host only (no path). */
    public final String  host;
    /** Whether this entry is marked as excluded. */
    public final boolean excluded;

    /**
     * The excluded flag is stored as given; nothing in this class acts on it.
     */
    public ServerEntry(String name, String host, boolean excluded)
    {
        this.name     = name;
        this.host     = host;
        this.excluded = excluded;
    }

    public ServerEntry(String name, String host)
    {
        // Entries default to not excluded.
        this(name, host, false);
    }

    @Override
    public String toString()
    {
        return "ServerEntry{" + name + " @ " + host + (excluded ? " (excluded)" : "") + "}";
    }
}
