/*
 * Logs in with a saved account picked in SkinSelectPanel. The entry's key becomes the stored user
 * name and its value the password, and Config receives the name. The panel is then removed, and a
 * login carrying the profile token is sent only if the service hub reports a connection.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Map;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;

final class ColourEntryListener extends ClickListener {

    private SkinSelectPanel owner;
    private Map.Entry entry;

    ColourEntryListener(final SkinSelectPanel owner, Map.Entry entry) {
        super();
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void clicked(final InputEvent event, float x, float y) {
        // The entry is a raw Map.Entry, so a key or value that is not a String fails here with a
        // ClassCastException.
        Main.getSettings().setUserName((String)entry.getKey());
        Main.getSettings().setPassword((String)entry.getValue());
        Config.setName2(Main.getSettings().getUserName());

        // Remove the dialog
        owner.remove();

        // Login also sends the account's token as a third field.
        if (Main.getServiceHub().isConnected())
            PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(), Main.getProfile().getToken());
    }
}
