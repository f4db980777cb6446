/*
 * Consumer of the region the user picked on a shown texture. It crops that region into the page's
 * texture, builds the HD skin row from a round version of it, and calls show to rebuild the page.
 * The chain task.task.task walks back through BaseTextureLoadTask and BaseLoadTextureTask to the
 * BaseReloadTask that owns the page.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;
import pw.mirivia.screen.TextureRegionConsumer;

final class BaseTextureCallback implements TextureRegionConsumer {
    private BaseTextureLoadTask task;

    BaseTextureCallback(BaseTextureLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onRegion(TextureRegion region) {
        try {
            // The pixels come from consumePixmap on the region's texture. The crop uses the
            // region's x, y, width and height within it.
            task.task.task.screen.texture = Main.getCache().cropTo1024(
                    region.getTexture().getTextureData().consumePixmap(),
                    region.getRegionX(),
                    region.getRegionY(),
                    region.getRegionWidth(),
                    region.getRegionHeight()
            );
            task.task.task.screen.hdSkinRow = SkinEditPage.createIconButton(
                    Main.getCache().toRoundRegion(task.task.task.screen.texture),
                    Strings.SKIN_HD_TITLE_SHORT.getText(),
                    DonateScreen2.LIGHT_TEXT
            );
            task.task.task.screen.show();
        } catch (Exception e) {
            Gdx.app.error("SkinPurchasingScreen", "failed to load pixmap", e);
            Main.getGame().showError(Strings.FAILED_TO_LOAD_PIXMAP.getText());
        } finally {
            // Placed in finally so the image view is hidden after success and failure alike.
            Main.getGame().hideImage();
        }
    }
}
