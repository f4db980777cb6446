/*
 * Runnable that lays the app out again at the current backbuffer size and then reapplies the clear
 * color through ViewportController.
 */
package pw.mirivia.app;

import com.badlogic.gdx.Gdx;

final class ResizeTask implements Runnable {

    private ViewportController owner;

    ResizeTask(ViewportController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Main.getInstance().resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        ViewportController.applyClearColor();
    }
}
