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
}
