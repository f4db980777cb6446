/*
 * Receives the region the user picked from a shown texture. It crops that region into a 512 skin
 * texture on the owning screen and builds a round preview row from it. It then rebuilds the screen
 * and always closes the image preview.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;
import pw.mirivia.screen.TextureRegionConsumer;

final class SkinPixmapCallback implements TextureRegionConsumer {

    private SkinTextureLoadTask loader;

    SkinPixmapCallback(SkinTextureLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public final void onRegion(TextureRegion region) {
        try {
            // The crop reads the region's offsets and size from the pixmap consumed from the
            // texture's data. The result replaces the screen's skin texture.
            loader.owner.task.screen.skinTexture = Main.getCache().cropTo512(
                    region.getTexture().getTextureData().consumePixmap(),
                    region.getRegionX(),
                    region.getRegionY(),
                    region.getRegionWidth(),
                    region.getRegionHeight());
            // The row is built from a rounded version of the newly cropped texture and titled with
            // the skin label.
            loader.owner.task.screen.skinRow = loader.owner.task.screen.createIconButton(
                    Main.getCache().toRoundRegion(loader.owner.task.screen.skinTexture), Strings.SKIN_TITLE.get(), loader.owner.task.screen.LIGHT_TEXT);
            // show() rebuilds the layout so that the new row replaces the old one on screen.
            loader.owner.task.screen.show();
        } catch (Exception e) {
            // Any failure in consuming, cropping or building is logged and shown to the user as a
            // pixmap load error, and the screen is left as it was.
            Gdx.app.error("SkinPurchasingScreen", "failed to load pixmap", e);
            Main.getGame().showError(Strings.FAILED_TO_LOAD_PIXMAP.get());
        } finally {
            // In finally so the preview closes on success and failure alike.
            Main.getGame().hideImage();
        }
    }
}
