package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.app.Main;

public final class ProxyManager {

    // Default priority order
    private static final String[] DEFAULT_ORDER = {"none", "direct2", "rus", "ge", "cf", "frank", "finland", "france"};
    
    // Current active order (may be changed by user preference)
    private static String[] proxyOrder = DEFAULT_ORDER;
    // Track which proxy in the chain we're currently trying
    private static int currentIndex = 0;
    // Track consecutive failures per proxy (proxy -> failure count)
    private static final ObjectMap<String, Integer> failureCounts = new ObjectMap<>();
    // After this many failures, switch to next proxy
    private static final int FAILURE_THRESHOLD = 3;

    /**
     * Picks the proxy mode based on user choice.
     */
    public static synchronized void applyPriority() {
        // A mode matching no branch below, unset modes included, takes the default order.
        String mode = Main.getSettings().getProxyMode();

        // "Auto" mode: if we previously found a working mode, use it — skip exploring
        if ("auto".equals(mode)) {
            // In auto mode, a non-empty remembered mode replaces "auto". Otherwise "auto" matches
            // no branch and takes the default order.
            String last = Main.getSettings().getLastWorkingProxyMode();
            if (last != null && last.length() > 0) {
                Gdx.app.log("ProxyManager", "Auto: resuming with last working mode = " + last);
                mode = last;
            }
        }

        if ("direct2".equals(mode)) {
            // Every order holds the same eight names in a different sequence, so rotation can
            // reach every proxy whichever mode is chosen.
            proxyOrder = new String[]{"direct2", "none", "rus", "ge", "cf", "frank", "finland", "france"};
            Gdx.app.log("ProxyManager", "Initialized with direct2 priority");
        } else if ("rus".equals(mode)) {
            proxyOrder = new String[]{"rus", "direct2", "none", "ge", "cf", "frank", "finland", "france"};
            Gdx.app.log("ProxyManager", "Initialized with RUS priority");
        } else if ("ge".equals(mode)) {
            proxyOrder = new String[]{"ge", "rus", "direct2", "none", "cf", "frank", "finland", "france"};
            Gdx.app.log("ProxyManager", "Initialized with GE priority");
        } else if ("cf".equals(mode)) {
            proxyOrder = new String[]{"cf", "rus", "none", "direct2", "ge", "frank", "finland", "france"};
            Gdx.app.log("ProxyManager", "Initialized with CF priority");
        } else if ("frank".equals(mode)) {
            proxyOrder = new String[]{"frank", "none", "direct2", "rus", "ge", "cf", "finland", "france"};
            Gdx.app.log("ProxyManager", "Initialized with frank priority");
        } else if ("finland".equals(mode)) {
            proxyOrder = new String[]{"finland", "frank", "none", "direct2", "rus", "ge", "cf", "france"};
            Gdx.app.log("ProxyManager", "Initialized with finland priority");
        } else if ("france".equals(mode)) {
            proxyOrder = new String[]{"france", "frank", "none", "direct2", "rus", "ge", "cf", "finland"};
            Gdx.app.log("ProxyManager", "Initialized with france priority");
        } else {
            proxyOrder = DEFAULT_ORDER;
            Gdx.app.log("ProxyManager", "Initialized with default priority");
        }
        // Start at the head of the new order with cleared counts. Counts left from the old order
        // would make advanceProxy skip proxies.
        currentIndex = 0;
        resetFailureCounts();
    }

    /**
     * Returns the current proxy to use (based on rotation order and current index).
     * @return proxy name (e.g., "none", "rus", "ge", "cf", "frank")
     */
    public static synchronized String getCurrentProxy() {
        // currentIndex stays in range because it only changes by reset to 0 or modulo
        // proxyOrder.length.
        return proxyOrder[currentIndex];
    }

    /**
     * Advances to the next proxy in the chain.
     * Resets failure counts when full chain is exhausted.
     */
    private static synchronized void advanceProxy() {
        // The loop always ends. Once it wraps back to startIndex the counts are cleared, so the
        // next check passes. A proxy with 3 or more failures is skipped.
        int startIndex = currentIndex;
        do {
            currentIndex = (currentIndex + 1) % proxyOrder.length;
            // If we've cycled through all proxies, reset counts for a fresh attempt
            if (currentIndex == startIndex) {
                resetFailureCounts();
            }
            // Skip proxies that have exceeded the failure threshold
        } while (failureCounts.get(proxyOrder[currentIndex], 0) >= FAILURE_THRESHOLD);
        Gdx.app.log("ProxyManager", "Switched to proxy mode: " + getCurrentProxy());
    }

    /**
     * Records a failure for the current proxy.
     * Automatically advances to the next proxy after FAILURE_THRESHOLD failures.
     * @param endpoint The URL that was attempted (for logging)
     */
    public static synchronized void recordFailure(String endpoint) {
        String proxy = getCurrentProxy();
        int count = failureCounts.get(proxy, 0) + 1;
        failureCounts.put(proxy, count);

        // endpoint must be non-null. The replace calls only shorten the logged text.
        Gdx.app.log("ProxyManager", "Failure recorded for " + proxy + " (fail count: " + count + ") via: " + endpoint.replace("https://", "").replace(".gamehost.example/", ""));

        // The third failure in a row (counts 1, 2, 3) moves to the next proxy.
        if (count >= FAILURE_THRESHOLD) {
            advanceProxy();
        }
    }

    /**
     * Records a success for the current proxy. Resets its failure count.
     * In "auto" mode only, also remembers this proxy as the working mode.
     */
    public static synchronized void recordSuccess() {
        String proxy = getCurrentProxy();
        // Resetting to 0 means only consecutive failures can trigger a switch.
        failureCounts.put(proxy, 0);
        // In auto mode, remember the current proxy as the working mode.
        try {
            // Settings errors are swallowed, so reporting a success never throws to the caller.
            if ("auto".equals(Main.getSettings().getProxyMode())
                    && !proxy.equals(Main.getSettings().getLastWorkingProxyMode())) {
                Main.getSettings().setLastWorkingProxyMode(proxy);
                Gdx.app.log("ProxyManager", "Auto: remembered working mode = " + proxy);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Resets all failure counts.
     */
    private static synchronized void resetFailureCounts() {
        failureCounts.clear();
        Gdx.app.log("ProxyManager", "All failure counts reset");
    }

    /**
     * Forces reset and returns to default priority (used on network change).
     * Also wipes the "auto" last-known-working mode so we start fresh
     * on the new network.
     */
    public static synchronized void resetForNetworkChange() {
        Gdx.app.log("ProxyManager", "Network changed — resetting to DEFAULT priority, wiping lastWorkingMode");
        try {
            // An empty string, which applyPriority treats as no remembered mode.
            Main.getSettings().setLastWorkingProxyMode("");
        } catch (Throwable ignored) {}
        proxyOrder = DEFAULT_ORDER;
        currentIndex = 0;
        resetFailureCounts();
    }
}
