/*
 * Logs in as a favourite skin chosen in SkinSelectPanel. It stores the skin's nick and password in
 * settings and passes the name to Config. It then removes the panel and sends a login with the
 * profile token only when the service hub is connected.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.nicks.Skin2;

final class OwnedSkinListener extends ClickListener {

    private SkinSelectPanel owner;
    private Skin2 skin;

    OwnedSkinListener(final SkinSelectPanel owner, Skin2 skin) {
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

        // When not connected, settings and Config still change, but no login is sent.
        if (Main.getServiceHub().isConnected())
            PacketHandler.sendLogin(Main.getSettings().getUserName(), Main.getSettings().getPassword(), Main.getProfile().getToken());
    }
}
