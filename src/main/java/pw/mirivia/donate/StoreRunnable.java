/*
 * Press action of the skin panel: shows the loading indicator and starts LoadSkinRunnable in the
 * background; LoadTextureRunnable hides the indicator.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

final class StoreRunnable implements Runnable {

    final ClanPurchasingScreen screen;

    StoreRunnable(final ClanPurchasingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Main.getGame().showLoading();
        ThreadUtil.runAsync(new LoadSkinRunnable(this));
    }

}
