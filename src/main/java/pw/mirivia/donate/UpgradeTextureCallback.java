/*
 * Receives the region picked from the loaded HD image. It crops that region into a 1024 texture
 * stored on the upgrade screen and replaces the HD button with a round preview of it. It then
 * rebuilds the screen and always closes the image preview.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;
import pw.mirivia.screen.TextureRegionConsumer;

final class UpgradeTextureCallback implements TextureRegionConsumer {

    private UpgradeTextureLoadTask loader;

    UpgradeTextureCallback(UpgradeTextureLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public final void onRegion(TextureRegion region) {
        try {
            // The crop reads the region's offsets and size from the pixmap consumed from the
            // texture's data. The result becomes the texture that PurchaseTask requires and
            // dispose() frees.
            loader.task.purchaseTask.screen.hdTexture = Main.getCache().cropTo1024(
                    region.getTexture().getTextureData().consumePixmap(),
                    region.getRegionX(),
                    region.getRegionY(),
                    region.getRegionWidth(),
                    region.getRegionHeight());
            // The new button is set before show(). Because show() reuses a non-null hdButton, the
            // preview stays on screen.
            loader.task.purchaseTask.screen.hdButton = loader.task.purchaseTask.screen.createIconButton(
                    Main.getCache().toRoundRegion(loader.task.purchaseTask.screen.hdTexture), Strings.SKIN_HD_TITLE_SHORT.get(), loader.task.purchaseTask.screen.LIGHT_TEXT);
            // The rebuild also makes the check mark visible, now that hdTexture is set.
            loader.task.purchaseTask.screen.show();
        } catch (Exception e) {
            Gdx.app.error("SkinUpgradeScreen", "failed to load pixmap", e);
            Main.getGame().showError(Strings.FAILED_TO_LOAD_PIXMAP.get());
        } finally {
            // In finally so the preview closes whether cropping succeeded or failed.
            Main.getGame().hideImage();
        }
    }
}
