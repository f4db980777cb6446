/*
 * Handles a click on a sticker set icon in SkinSelectPanel. It sends the set id through
 * sendSetFlag8, stores the id in Config, asks the cache to download that set's stickers and closes
 * the panel.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.app.Main;
import pw.mirivia.cell.Config;
import pw.mirivia.network.PacketHandler;
import pw.mirivia.nicks.StickerSet;

final class SkinSelectListener extends ClickListener {

    private SkinSelectPanel owner;
    private StickerSet skin;

    SkinSelectListener(final SkinSelectPanel owner, StickerSet skin) {
        super();
        this.owner = owner;
        this.skin = skin;
    }

    @Override
    public final void clicked(final InputEvent event, float x, float y) {
        PacketHandler.sendSetFlag8(skin.getId());
        // SkinSelectPanel reads this id when it lays out icons, to draw the red selection frame.
        Config.setSelectedSkinId(skin.getId());
        Main.getCache().downloadStickers(skin.getId(), true);
        owner.remove();
    }
}
