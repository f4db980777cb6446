/*
 * Shows the loading indicator, then hands BaseLoadTextureTask to ThreadUtil.runAsync.
 * BaseTextureLoadTask hides the indicator again.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

final class BaseReloadTask implements Runnable {
    final SkinEditPage screen;

    BaseReloadTask(SkinEditPage screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getGame().showLoading();
        ThreadUtil.runAsync(new BaseLoadTextureTask(this));
    }
}
