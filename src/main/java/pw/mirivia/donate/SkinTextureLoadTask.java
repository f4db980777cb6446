/*
 * Runs when an asynchronous texture load completes. If a texture arrived, it opens that texture
 * for region picking with SkinPixmapCallback; in every case it removes the loading indicator.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;

final class SkinTextureLoadTask implements Runnable {

    final SkinLoadTextureTask owner;
    private AsyncResult textureSource;

    SkinTextureLoadTask(SkinLoadTextureTask loadTextureTask, AsyncResult textureSource) {
        this.owner = loadTextureTask;
        this.textureSource = textureSource;
    }

    @Override
    public final void run() {
        // A null value means nothing was loaded, so no picker opens.
        if (textureSource.getValue() != null)
            Main.getGame().showTexture((Texture) textureSource.getValue(), new SkinPixmapCallback(this));
        // This runs on both branches, so the loading indicator never stays up after a failed load.
        Main.getGame().hideLoading();
    }
}
