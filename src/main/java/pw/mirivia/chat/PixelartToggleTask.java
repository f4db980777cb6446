/*
 * Toggles the pixel-art setting for logged-in users; anyone else gets a dialog whose action opens
 * the menu.
 */
package pw.mirivia.chat;

import pw.mirivia.app.Main;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;

final class PixelartToggleTask implements Runnable {
    private GameHud screen;

    PixelartToggleTask(GameHud screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Turning it on passes true to applyBlobsVisible and refreshes blob icons before swapping
        // the button image; turning it off passes false and only swaps the image, with no icon
        // refresh.
        if (Main.getProfile().isLoggedIn()) {
            if (!Main.getSettings().isPixelArtEnabled()) {
                Main.getSettings().setPixelArtEnabled(true);
                GameHud.applyBlobsVisible(this.screen, true);
                this.screen.refreshBlobIcons();
                this.screen.pixelArtButton.setRegion(GameTexture.PIXELART_ON.getRegion());
                return;
            }
            Main.getSettings().setPixelArtEnabled(false);
            GameHud.applyBlobsVisible(this.screen, false);
            this.screen.pixelArtButton.setRegion(GameTexture.PIXELART_OFF.getRegion());
            return;
        }
        Main.getGame().showDialog(Strings.ONLY_FOR_ACCOUNTS.getText(), new PixelartLoginTask(this));
    }
}
