/*
 * Converts a decoded Pixmap into a linear-filtered Texture for one sticker id and stores its
 * region in stickerRegions. It then disposes the Pixmap and removes the id from loadingStickerIds.
 * A Texture can only be created where the GL context is current, so this must run on the rendering
 * thread.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;

final class IntKeyTextureTaskFour implements Runnable {
    private TextureCache owner;
    private Pixmap pixmap;
    private int index;

    IntKeyTextureTaskFour(final TextureCache owner, final Pixmap pixmap, final int index) {
        this.owner = owner;
        this.pixmap = pixmap;
        this.index = index;
    }

    @Override
    public final void run() {
        Texture texture = new Texture(this.pixmap, Main.getSettings().isMipMapsEnabled());
        if (Main.getSettings().isMipMapsEnabled()) {
            // Mip levels affect only minification; magnification stays Linear.
            texture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        } else {
            TextureFilter filter = TextureFilter.Linear;
            texture.setFilter(filter, filter);
        }

        TextureRegion region = new TextureRegion(texture);
        this.owner.stickerRegions.put(this.index, region);
        this.pixmap.dispose();
        // The id is removed only after the region is stored, so a check on this thread never finds
        // it neither loading nor stored.
        this.owner.loadingStickerIds.remove(this.index);
    }
}
