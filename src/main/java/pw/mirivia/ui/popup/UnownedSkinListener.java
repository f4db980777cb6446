/*
 * Handles a click on a non-favourite skin row in SkinSelectPanel. It stores the skin's nick and
 * password in settings, passes the name to Config and removes the panel. A login with the profile
 * token is sent only when the service hub is connected.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.nicks.Skin2;

final class UnownedSkinListener extends ClickListener {

    private SkinSelectPanel owner;
    private Skin2 skin;

    UnownedSkinListener(final SkinSelectPanel owner, Skin2 skin) {
        super();
        this.owner = owner;
        this.skin = skin;
    }

    @Override
    public final void clicked(final InputEvent event, float x, float y) {
        Main.getSettings().setUserName(skin.getNick());
        Main.getSettings().setPassword(skin.getPassword());
        Config.setName2(Main.getSettings().getUserName());

        // Remove the dialog
        owner.remove();

        // When not connected, the stored login still changes, but no packet is sent.
        if (Main.getServiceHub().isConnected())
            PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(), Main.getProfile().getToken());
    }
}
