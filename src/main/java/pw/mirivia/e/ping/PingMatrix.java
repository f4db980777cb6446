/*
 * Holds ping values keyed by two names, stored as a map from outer key to a row map of inner key
 * to Long, and converts it to and from nested JSON text. Rows are never kept empty: setValue drops
 * a row when its last cell goes, and parse2 skips rows with no numeric cells, so an empty outer
 * map means no cells. toJson writes the same shape parse2 reads, which lets the matrix round-trip
 * through stored text.
 */
package pw.mirivia.e.ping;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Two-level map of ping values with JSON serialization.
 */
public final class PingMatrix
{

    /**
     * Outer key → (inner key → value). {@link #coversAllTesters()} looks for
     * the pingtester names among the inner keys.
     */
    private final HashMap entries;

    public PingMatrix()
    {
        this.entries = new HashMap<String, HashMap>();
    }

    private PingMatrix(HashMap entries)
    {
        this.entries = entries;
    }

    /**
     * Set a single cell. Pass null value to remove.
     */
    public void setValue(String testerNN, String relay, Long value)
    {
        // Removing a missing cell, or a cell of a missing row, does nothing.
        if (value == null)
        {
            HashMap row = (HashMap) entries.get(testerNN);
            if (row != null)
            {
                row.remove(relay);
                // Dropping the row once its last cell is removed keeps isEmpty and the row count
                // in toString in line with the cells actually held.
                if (row.isEmpty())
                {
                    entries.remove(testerNN);
                }
            }
            return;
        }
        HashMap row = (HashMap) entries.get(testerNN);
        if (row == null)
        {
            row = new HashMap<String, Long>();
            entries.put(testerNN, row);
        }
        row.put(relay, value);
    }

    /**
     * Return the cell value or null if missing.
     */
    public Long getValue(String testerNN, String relay)
    {
        HashMap row = (HashMap) entries.get(testerNN);
        if (row == null)
        {
            return null;
        }
        return (Long) row.get(relay);
    }

    /**
     * Returns true if the matrix has no cells.
     */
    public boolean isEmpty()
    {
        return entries.isEmpty();
    }

    /**
     * Number of cells the matrix holds.
     */
    public int countValues()
    {
        int n = 0;
        // Sums row sizes, so the count is the number of cells, not of outer keys.
        for (HashMap row : (Collection<HashMap>) entries.values())
        {
            n += row.size();
        }
        return n;
    }

    /** True if every pingtester name appears as an inner key somewhere. */
    public boolean coversAllTesters()
    {
        // Inner keys of every row are merged, so a pingtester name counts once it appears under
        // any outer key; an empty matrix yields false because the name list is not empty.
        HashSet seen = new HashSet<String>();
        for (HashMap row : (Collection<HashMap>) entries.values())
        {
            seen.addAll(row.keySet());
        }
        return seen.containsAll(ServerList.pingTesterHosts);
    }

    /**
     * Serialize to compact nested JSON: {"outer":{"inner":value,...},...}.
     */
    public String toJson()
    {
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);

        StringBuilder out = new StringBuilder();
        out.append('{');
        boolean firstTester = true;
        // Key order follows HashMap iteration and is not sorted.
        for (Map.Entry e : (Set<Map.Entry>) entries.entrySet())
        {
            if (!firstTester)
            {
                out.append(',');
            }
            firstTester = false;
            out.append('"').append(escapeJson((String) e.getKey())).append("\":{");
            boolean firstRelay = true;
            HashMap row = (HashMap) e.getValue();
            for (Map.Entry cell : (Set<Map.Entry>) row.entrySet())
            {
                if (!firstRelay)
                {
                    out.append(',');
                }
                firstRelay = false;
                // Values are written as bare integers: a row a holding cell b with value 5 yields
                // {"a":{"b":5}}.
                out.append('"').append(escapeJson((String) cell.getKey()))
                   .append("\":").append(((Long) cell.getValue()).longValue());
            }
            out.append('}');
        }
        out.append('}');
        return out.toString();
    }

    /**
     * Parse nested JSON. Returns null for empty input or a non-object root;
     * non-object rows and non-numeric cells are skipped.
     */
    public static PingMatrix parse2(String json)
    {
        if (json == null || json.length() == 0)
        {
            return null;
        }
        HashMap  entries = new HashMap<String, HashMap>();
        JsonReader reader = new JsonReader();
        // Text that JsonReader cannot parse makes it throw, and that exception is not caught here.
        JsonValue root = reader.parse(json);
        if (root == null || !root.isObject())
        {
            return null;
        }
        for (JsonValue tester = root.child; tester != null; tester = tester.next)
        {
            if (!tester.isObject())
            {
                continue;
            }
            HashMap row = new HashMap<String, Long>();
            for (JsonValue cell = tester.child; cell != null; cell = cell.next)
            {
                if (!cell.isNumber())
                {
                    continue;
                }
                // asLong truncates a fractional number, so 12.7 is stored as 12.
                row.put(cell.name, Long.valueOf(cell.asLong()));
            }
            // Rows left with no numeric cells are dropped, keeping the no-empty-row rule.
            if (!row.isEmpty())
            {
                entries.put(tester.name, row);
            }
        }
        return new PingMatrix(entries);
    }

    private static String escapeJson(String s)
    {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '"':  out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                default:
                    if (c < 0x20)
                    {
                        // control characters as \\u escapes
                        out.append(String.format("\\u%04x", (int) c));
                    }
                    else
                    {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    @Override
    public String toString()
    {
        // Reports the total number of cells and the number of outer keys.
        return "PingMatrix{" + countValues() + " values across "
            + entries.size() + " entries}";
    }
}
