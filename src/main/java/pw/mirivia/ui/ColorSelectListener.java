/*
 * Stores the colour group picked in the picker in the settings, and sends it to the server as the
 * team while a game is running.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;

import pw.mirivia.app.Main;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.ui.popup.ColorCallback;

final class ColorSelectListener implements ColorCallback {
    private BlobClickListener owner;
    ColorSelectListener(BlobClickListener owner) {
        this.owner = owner;
    }
    @Override
    public final void onColorSelected(int colorGroup, Color colorSelected) {
        // BlobActor reads this group on every act, so its ring recolours on the next frame.
        Main.getSettings().setColorGroup(colorGroup);
        if (Main.getScreens().isInGame()) PacketHandler.sendSetTeam(colorGroup);
    }
}
