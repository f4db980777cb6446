/*
 * Creates a linear-filtered Texture from one decoded Pixmap and stores its region in avatarRegions
 * under the string key. It then disposes the Pixmap and removes the key from loadingAvatarNames.
 * Texture creation requires the GL context, so run must execute on the rendering thread.
 */
package pw.mirivia.e.image;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.app.Main;

final class StringKeyTextureTask implements Runnable {
    private TextureCache owner;
    private Pixmap pixmap;
    private String key;

    StringKeyTextureTask(final TextureCache owner, final Pixmap pixmap, final String key) {
        this.owner = owner;
        this.pixmap = pixmap;
        this.key = key;
    }

    @Override
    public final void run() {
        Texture texture = new Texture(this.pixmap, Main.getSettings().isMipMapsEnabled());
        if (Main.getSettings().isMipMapsEnabled()) {
            // Mip-level filtering is used only for minification; magnification stays Linear.
            texture.setFilter(TextureFilter.MipMapLinearLinear, TextureFilter.Linear);
        } else {
            TextureFilter filter = TextureFilter.Linear;
            texture.setFilter(filter, filter);
        }

        TextureRegion region = new TextureRegion(texture);
        this.owner.avatarRegions.put(this.key, region);
        this.pixmap.dispose();
        // The key is released only after its region is stored, so on this thread it is never
        // absent from both collections.
        this.owner.loadingAvatarNames.remove(this.key);
    }
}
