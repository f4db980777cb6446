/*
 * Background step of the HD upgrade flow. It creates a result holder whose callback is
 * UpgradeTextureLoadTask and asks the upgrade screen to load image bytes into that holder.
 */
package pw.mirivia.donate;

import pw.mirivia.app.AsyncResult;

final class UpgradeTextureTask implements Runnable {

    final UpgradePurchaseTask purchaseTask;

    UpgradeTextureTask(UpgradePurchaseTask purchaseTask) {
        this.purchaseTask = purchaseTask;
    }

    @Override
    public final void run() {
        final AsyncResult textureHolder = new AsyncResult();
        // The load task is given the same holder so that it can read the loaded texture when it
        // runs. The callback is attached before the load starts.
        textureHolder.setCallback(new UpgradeTextureLoadTask(this, textureHolder));
        purchaseTask.screen.loadImageBytes(textureHolder);
    }

}
