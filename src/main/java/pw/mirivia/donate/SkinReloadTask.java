/*
 * Shows the loading indicator, then hands SkinLoadTextureTask to ThreadUtil.runAsync so the
 * screen's image bytes are loaded through it.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

final class SkinReloadTask implements Runnable {
    final SkinEditScreen screen;

    SkinReloadTask(SkinEditScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getGame().showLoading();
        ThreadUtil.runAsync(new SkinLoadTextureTask(this));
    }
}
