/*
 * Background step: it creates an AsyncResult, attaches a BaseTextureLoadTask as its callback, and
 * asks the reload task's SkinEditPage to fill it with image bytes.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.app.AsyncResult;

final class BaseLoadTextureTask implements Runnable {
    final BaseReloadTask task;

    BaseLoadTextureTask(BaseReloadTask reloadTask) {
        task = reloadTask;
    }

    @Override
    public final void run() {
        AsyncResult loader = new AsyncResult();
        loader.setCallback(new BaseTextureLoadTask(this, loader));
        task.screen.loadImageBytes(loader);
    }
}
