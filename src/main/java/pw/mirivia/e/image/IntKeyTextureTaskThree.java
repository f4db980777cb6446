/*
 * Builds a linear-filtered Texture from one decoded Pixmap and stores its region in
 * testSkinRegions under the int index. It then disposes the Pixmap and removes the index from
 * loadingTestSkinIds. Texture creation needs the GL context, so run belongs on the rendering
 * thread.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;

final class IntKeyTextureTaskThree implements Runnable {
    private TextureCache owner;
    private Pixmap pixmap;
    private int index;

    IntKeyTextureTaskThree(final TextureCache owner, final Pixmap pixmap, final int index) {
        this.owner = owner;
        this.pixmap = pixmap;
        this.index = index;
    }

    @Override
    public final void run() {
        Texture texture = new Texture(this.pixmap, Main.getSettings().isMipMapsEnabled());
        if (Main.getSettings().isMipMapsEnabled()) {
            // With mipmaps on, the minification filter samples between mip levels; magnification
            // cannot, so it stays Linear.
            texture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        } else {
            TextureFilter filter = TextureFilter.Linear;
            texture.setFilter(filter, filter);
        }

        TextureRegion region = new TextureRegion(texture);
        this.owner.testSkinRegions.put(this.index, region);
        this.pixmap.dispose();
        // Cleared only after the region is stored, so on this thread the index is always either
        // loading or present.
        this.owner.loadingTestSkinIds.remove(this.index);
    }
}
