/*
 * Receives the region the user picked from the shown image. It passes the texture's pixmap and the
 * region bounds to the cache's crop, stores the result as the screen's texture, builds a new skin
 * panel from a round region of it, and calls show() to rebuild the form. Any exception is logged
 * and reported as an error message, and the image view is hidden in every case.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;
import pw.mirivia.screen.TextureRegionConsumer;

final class TextureCallback implements TextureRegionConsumer {

    private LoadTextureRunnable loader;

    TextureCallback(final LoadTextureRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void onRegion(TextureRegion imageRegion) {
        try {
            loader.skinLoader.store.screen.texture = Main.getCache().cropTo512(imageRegion.getTexture().getTextureData().consumePixmap(), imageRegion.getRegionX(), imageRegion.getRegionY(), imageRegion.getRegionWidth(), imageRegion.getRegionHeight());
            // skinPanel must be set before show(), because show keeps a non-null skinPanel
            // whenever a texture is present.
            loader.skinLoader.store.screen.skinPanel = loader.skinLoader.store.screen.createIconButton(Main.getCache().toRoundRegion(loader.skinLoader.store.screen.texture), Strings.SKIN_TITLE.get(), ClanPurchasingScreen.LIGHT_TEXT);
            loader.skinLoader.store.screen.show();
        } catch (Exception e) {
            Gdx.app.error("ClanPurchasingScreen", "failed to load pixmap", e);
            Main.getGame().showError(Strings.FAILED_TO_LOAD_PIXMAP.get());
        } finally {
            // In finally, so the image view closes whether cropping succeeds or fails.
            Main.getGame().hideImage();
        }
    }
}
