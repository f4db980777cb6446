/*
 * Turns one decoded Pixmap into a linear-filtered Texture, stores its region in the owner's
 * skinRegions under the int index, disposes the Pixmap and then calls finishSkinLoad. Creating a
 * libGDX Texture needs the GL context, so run must execute on the rendering thread.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;

final class IntKeyTextureTask implements Runnable {
    private TextureCache owner;
    private Pixmap pixmap;
    private int index;

    IntKeyTextureTask(final TextureCache owner, final Pixmap pixmap, final int index) {
        this.owner = owner;
        this.pixmap = pixmap;
        this.index = index;
    }

    @Override
    public final void run() {
        Texture texture = new Texture(this.pixmap, Main.getSettings().isMipMapsEnabled());
        if (Main.getSettings().isMipMapsEnabled()) {
            // MipMapLinearLinear is set only as the minification filter, because magnification
            // cannot use mip levels.
            texture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        } else {
            TextureFilter filter = TextureFilter.Linear;
            texture.setFilter(filter, filter);
        }

        TextureRegion region = new TextureRegion(texture);
        this.owner.skinRegions.put(this.index, region);
        this.pixmap.dispose();
        // Called after the region is stored, so anything reacting to it can already find the
        // region.
        this.owner.finishSkinLoad(this.index);
    }
}
