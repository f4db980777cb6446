/*
 * Background step: it creates an AsyncResult, attaches a SkinTextureLoadTask as its callback, and
 * asks the reload task's SkinEditScreen to fill it with image bytes.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.app.AsyncResult;

final class SkinLoadTextureTask implements Runnable {
    final SkinReloadTask task;

    SkinLoadTextureTask(SkinReloadTask reloadTask) {
        task = reloadTask;
    }

    @Override
    public final void run() {
        AsyncResult loader = new AsyncResult();
        loader.setCallback(new SkinTextureLoadTask(this, loader));
        task.screen.loadImageBytes(loader);
    }
}
