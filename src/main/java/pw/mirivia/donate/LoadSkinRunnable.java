/*
 * Runs in the background after StoreRunnable starts it. It asks the screen to load image bytes
 * into an AsyncResult whose callback is LoadTextureRunnable.
 */
package pw.mirivia.donate;

import pw.mirivia.app.AsyncResult;

final class LoadSkinRunnable implements Runnable {

    final StoreRunnable store;

    LoadSkinRunnable(final StoreRunnable store) {
        this.store = store;
    }

    @Override
    public void run() {
        AsyncResult ar = new AsyncResult();
        ar.setCallback(new LoadTextureRunnable(this, ar));
        store.screen.loadImageBytes(ar);
    }

}
