/*
 * Opens a screen for the given skin through the screen manager: the message screen for HD skins,
 * the chat screen for all others.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.Skin2;

final class ToggleSessionRunnable implements Runnable {

    private CollectionScreen screen;
    private Skin2 skin;

    ToggleSessionRunnable(final CollectionScreen screen, final Skin2 skin) {
        this.screen = screen;
        this.skin = skin;
    }

    @Override
    public void run() {
        if (skin.isHdSkin()) {
            Main.getScreens().showMessage(skin);
        } else {
            Main.getScreens().showChat(skin);
        }
    }

}
