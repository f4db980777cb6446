/*
 * Click handler for a saved login row in a LibraryPanel: it stores the entry's key and value as
 * the user name and password, clears the panel's search, copies the name into the config, closes
 * the panel and brings the game's windows to the front. If the service hub is connected, it then
 * sends a login packet with the stored credentials and the profile token.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Map;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;

final class SavedEntryClickListener extends ClickListener {
    private Map.Entry entry;
    private LibraryPanel owner;

    SavedEntryClickListener(final LibraryPanel owner, final Map.Entry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        // Key and value are cast to String, so a row must map a user name to its password.
        Main.getSettings().setUserName((String) this.entry.getKey());
        Main.getSettings().setPassword((String) this.entry.getValue());
        LibraryPanel.clearSearch();
        // Reads the name back from the settings so the config and the later login use the same
        // stored value.
        Config.setName2(Main.getSettings().getUserName());
        this.owner.remove();
        Main.getGame().bringAllToFront();
        // With no connection, only the stored credentials and config name change and no login
        // packet is sent.
        if (Main.getServiceHub().isConnected()) {
            PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(), Main.getProfile().getToken());
        }
    }
}
