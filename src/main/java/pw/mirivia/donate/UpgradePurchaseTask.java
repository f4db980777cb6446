/*
 * Press action for the HD button. It shows the loading indicator, then starts UpgradeTextureTask
 * off the main thread so that loading the image does not block the UI.
 */
package pw.mirivia.donate;

import pw.mirivia.app.Main;
import pw.mirivia.app.ThreadUtil;

final class UpgradePurchaseTask implements Runnable {

    final SkinUpgradeScreen screen;

    UpgradePurchaseTask(SkinUpgradeScreen owner) {
        this.screen = owner;
    }

    @Override
    public final void run() {
        // The indicator is shown first and is removed later by UpgradeTextureLoadTask.
        Main.getGame().showLoading();
        ThreadUtil.runAsync(new UpgradeTextureTask(this));
    }
}
