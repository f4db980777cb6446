/*
 * Callback for the HD image load. If a texture arrived, it opens that texture for region picking
 * with UpgradeTextureCallback; in every case it removes the loading indicator.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;

final class UpgradeTextureLoadTask implements Runnable {

    final UpgradeTextureTask task;
    private AsyncResult textureHolder;

    UpgradeTextureLoadTask(UpgradeTextureTask task, AsyncResult textureHolder) {
        this.task = task;
        this.textureHolder = textureHolder;
    }

    @Override
    public final void run() {
        // A null value means the load produced nothing, so no picker opens.
        if (textureHolder.getValue() != null)
            Main.getGame().showTexture((Texture) textureHolder.getValue(), new UpgradeTextureCallback(this));
        // Runs on both branches so that the indicator shown by UpgradePurchaseTask is always
        // removed.
        Main.getGame().hideLoading();
    }
}
