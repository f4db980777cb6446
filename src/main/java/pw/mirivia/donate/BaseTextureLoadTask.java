/*
 * Callback run when the image load completes. If a texture came back, it is shown for region
 * picking with BaseTextureCallback as the consumer. Either way the loading indicator is hidden.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.app.AsyncResult;
import pw.mirivia.app.Main;

final class BaseTextureLoadTask implements Runnable {
    private AsyncResult loader;
    final BaseLoadTextureTask task;

    BaseTextureLoadTask(BaseLoadTextureTask loadTask, AsyncResult result) {
        task = loadTask;
        loader = result;
    }

    @Override
    public final void run() {
        if (loader.getValue() != null) {
            Main.getGame().showTexture((Texture) loader.getValue(), new BaseTextureCallback(this));
        }
        Main.getGame().hideLoading();
    }
}
