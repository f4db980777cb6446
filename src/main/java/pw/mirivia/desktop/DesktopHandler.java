package pw.mirivia.desktop;

import pw.mirivia.app.DataHolder;

/**
 * Platform hooks: the MAC address (getSkinName), the OS user name (getSkinUrl), two strings that
 * are empty on desktop, and a file picker that returns the chosen file's bytes (getSkinData).
 */
public interface DesktopHandler {
    String getSkinName();

    String getSkinUrl();

    String getSkinHash();

    DataHolder getSkinData();

    String getSkinType();
}
