/*
 * Uploads one decoded Pixmap as a linear-filtered Texture and stores its region in logoRegions
 * under the int index. It then disposes the Pixmap and removes the index from loadingLogoIds.
 * Because Texture creation requires the GL context, this must run on the rendering thread.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;

final class IntKeyTextureTaskTwo implements Runnable {
    private TextureCache owner;
    private Pixmap pixmap;
    private int index;

    IntKeyTextureTaskTwo(final TextureCache owner, final Pixmap pixmap, final int index) {
        this.owner = owner;
        this.pixmap = pixmap;
        this.index = index;
    }

    @Override
    public final void run() {
        Texture texture = new Texture(this.pixmap, Main.getSettings().isMipMapsEnabled());
        if (Main.getSettings().isMipMapsEnabled()) {
            // Mip-map filtering applies to minification only; magnification keeps Linear.
            texture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        } else {
            TextureFilter filter = TextureFilter.Linear;
            texture.setFilter(filter, filter);
        }

        TextureRegion region = new TextureRegion(texture);
        this.owner.logoRegions.put(this.index, region);
        this.pixmap.dispose();
        // Removing after the region is stored means that, on this thread, the index is never
        // missing from both collections at once.
        this.owner.loadingLogoIds.remove(this.index);
    }
}
