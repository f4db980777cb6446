package pw.mirivia.network;

import pw.mirivia.app.Main;

/**
 * Requests the profile again using the stored credentials.
 */
final class BuffPanelRefreshTask implements Runnable {
    private BonusResponseHandler owner;

    BuffPanelRefreshTask(BonusResponseHandler h) {
        this.owner = h;
    }

    @Override
    public final void run() {
        Main.getProfile().requestProfile(Main.getSettings().getUserId(), Main.getSettings().getPassword());
    }
}
