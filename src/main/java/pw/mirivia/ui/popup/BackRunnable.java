/*
 * Press action that switches to the PVP lobby through Main's screen manager when run.
 */
package pw.mirivia.ui.popup;

import pw.mirivia.app.Main;

final class BackRunnable implements Runnable {
    private MainMenu menu;

    BackRunnable(final MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        Main.getScreens().showPvpLobby();
    }
}
