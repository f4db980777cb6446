package pw.mirivia.app;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * Platform checks based on the libGDX application type.
 */
public final class PlatformUtil {

    /**
     * Android and iOS both count as mobile; any other type returns false.
     */
    public static boolean isMobile() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            return true;
        }
        else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            return true;
        }
        return false;
    }

    public static boolean isAndroid() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            return true;
        }
        return false;
    }

    public static boolean isIOS() {
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            return true;
        }
        return false;
    }

    /**
     * Desktop means only the Desktop type; types such as web count as neither mobile nor desktop.
     */
    public static boolean isDesktop() {
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            return true;
        }
        return false;
    }

    /**
     * With the system property mirivia.standin set to host:httpPort:wsPort (the stand-in servers of
     * stubs/, see README), an outside http(s) or ws(s) address goes to that host with the same path
     * and query, over plain http or ws on its port; e.g. "wss://a.example:443/rts" becomes
     * "ws://127.0.0.1:18081/rts". Unset, or for any other text, the address is returned unchanged.
     */
    public static String standin(String url) {
        String[] standin = System.getProperty("mirivia.standin", "").split(":");
        if (standin.length != 3 || url == null || !url.matches("(?is)(https?|wss?)://.*")) {
            return url;
        }
        boolean ws = url.regionMatches(true, 0, "ws", 0, 2);
        return (ws ? "ws://" : "http://") + standin[0] + ":" + standin[ws ? 2 : 1] + url.replaceFirst("(?i)^[a-z]+://[^/?#]*", "");
    }
}
