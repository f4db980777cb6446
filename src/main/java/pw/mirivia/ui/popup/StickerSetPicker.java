/*
 * Window that shows the profile's sticker sets as icons, three to a row, with an extra entry of id
 * 0 placed first. Pressing an icon runs SelectStickerRunnable, which passes that set to the
 * listener given at construction and then removes the window.
 */
package pw.mirivia.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.app.Main;
import pw.mirivia.nicks.StickerSet;
import pw.mirivia.resources.GameTexture;
import pw.mirivia.resources.Strings;
import pw.mirivia.ui.IconButton;

public final class StickerSetPicker extends BaseWindow  {

    /**
     * Package-private so SelectStickerRunnable can call it.
     */
    StickerSelectionListener listener;

    public StickerSetPicker(StickerSelectionListener listener) {
        super(Strings.STICKER_SETS, false);
        this.listener = listener;
    }

    @Override
    protected final void populateContent() {

        // Populate content data rows
        Array<StickerSet> stickerSets = new Array<StickerSet>(Main.getProfile().getStickerSets());

        // Inserted into a copy, so the profile's array is unchanged; every real set moves one slot
        // along, and the first real set lands in the second column.
        stickerSets.insert(0, new StickerSet("", 0, 0));

        Group rowGroup = null;

        // Fill in the icon slots
        for (int i = 0; i < stickerSets.size; i++) {

            StickerSet stickerSet = stickerSets.get(i);

            // Group stickers into rows
            if (i % 3 == 0) {
                // As in SkinSelectPanel, a new 140 px row starts at each index divisible by three,
                // and icons sit at x 77, 247 and 417.
                rowGroup = new IconButton(GameTexture.SPINNER2.getRegion(), camera.position.x - GameTexture.SPINNER1.getRegion().getRegionWidth() / 2, 0);
                rowGroup.setHeight(140);

                contentTable.add(rowGroup);
                contentTable.row();
            }

            // Fill in scaled icon buttons
            IconButton button = new IconButton(stickerSet.getIconTexture(), 22 + i % 3 * 170 + 55, 7f);

            // The id-0 entry shows the circled blob instead of its own icon texture.
            if (stickerSet.getId() == 0)
                button.setRegion(GameTexture.CIRCLED_BLOB.getRegion());

            button.setSize(128, 128);
            // When run, the unavailable action sets the region from the cache by icon id.
            button.setUnavailableAction(new LoadStickerTextureRunnable(this, button, stickerSet));
            rowGroup.addActor(button);

            button.setPressAction(new SelectStickerRunnable(this, stickerSet));
        }
    }
}
