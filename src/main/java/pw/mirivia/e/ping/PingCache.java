package pw.mirivia.e.ping;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Persistence for the pingtest matrix in the preference file
 * {@code pingtest.json}. Keys:
 * <ul>
 *   <li>{@code matrix_v2}        &mdash; JSON-encoded {@link PingMatrix}</li>
 *   <li>{@code matrix_v2_ts}     &mdash; save time, epoch millis (long)</li>
 *   <li>{@code matrix_v2_nettag} &mdash; last known network tag</li>
 * </ul>
 */
public final class PingCache
{

    private static final String PREF_FILE         = "pingtest.json";
    private static final String KEY_MATRIX        = "matrix_v2";
    private static final String KEY_TIMESTAMP     = "matrix_v2_ts";
    private static final String KEY_NETTAG        = "matrix_v2_nettag";

    /** Maximum age, in millis, for a usable cache (1 hour). */
    private static final long   MAX_AGE_MILLIS    = 60L * 60L * 1000L;

    /**
     * Return cached matrix if present and younger than 1 hour, else null.
     * A missing cache, expired cache or unparsable matrix all yield null.
     */
    public static PingMatrixSnapshot loadCache()
    {
        Preferences prefs;
        try
        {
            prefs = Gdx.app.getPreferences(PREF_FILE);
        }
        catch (Throwable t)
        {
            Gdx.app.error("PingCache", "getPreferences failed", t);
            return null;
        }
        String json = prefs.getString(KEY_MATRIX, null);
        long   ts   = prefs.getLong(KEY_TIMESTAMP);
        // A stored timestamp of 0 or less counts as no cache.
        if (json == null || json.length() == 0 || ts <= 0)
        {
            return null;
        }
        long age = System.currentTimeMillis() - ts;
        // An age of 3,600,001 ms or more is rejected.
        if (age > MAX_AGE_MILLIS)
        {
            Gdx.app.log("PingCache",
                "cache expired (age " + age + " ms), discarding");
            return null;
        }
        PingMatrix m = PingMatrix.parse2(json);
        if (m == null)
        {
            Gdx.app.error("PingCache", "failed to parse cached matrix");
            return null;
        }
        return new PingMatrixSnapshot(m, ts);
    }

    /**
     * Save the given network tag to preferences. Null is ignored.
     */
    public static void saveNetTag(String netTag)
    {
        if (netTag == null)
        {
            return;
        }
        try
        {
            Preferences prefs = Gdx.app.getPreferences(PREF_FILE);
            prefs.putString(KEY_NETTAG, netTag);
            // Flush writes the value to storage; write errors are logged and swallowed.
            prefs.flush();
        }
        catch (Throwable t)
        {
            Gdx.app.error("PingCache", "saveNetTag failed", t);
        }
    }

    /**
     * Read the persisted netTag, or null if none stored.
     */
    public static String loadNetTag()
    {
        try
        {
            Preferences prefs = Gdx.app.getPreferences(PREF_FILE);
            String tag = prefs.getString(KEY_NETTAG, null);
            // An empty stored tag is treated as no tag.
            if (tag == null || tag.length() == 0)
            {
                return null;
            }
            return tag;
        }
        catch (Throwable t)
        {
            return null;
        }
    }

    /**
     * Age in millis of the currently-persisted cache, or -1 if no cache
     * timestamp is stored or it cannot be read.
     */
    public static long cacheAgeMillis()
    {
        try
        {
            Preferences prefs = Gdx.app.getPreferences(PREF_FILE);
            // Only the timestamp is read; a present but unparsable matrix still gives a
            // non-negative age.
            long ts  = prefs.getLong(KEY_TIMESTAMP);
            if (ts <= 0)
            {
                return -1;
            }
            return System.currentTimeMillis() - ts;
        }
        catch (Throwable t)
        {
            return -1;
        }
    }
}
