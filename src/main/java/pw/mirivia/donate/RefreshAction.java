package pw.mirivia.donate;

import pw.mirivia.app.Main;

/**
 * Reloads the profile with the stored user id and session key, then hides the refresh button.
 */
final class RefreshAction implements Runnable {
    private DonateScreen2 screen;
    RefreshAction(DonateScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getProfile().requestBalance(Main.getSettings().getDonateId(), Main.getSettings().getSessionKey());
        // refreshBalance sets visibility again each frame, so this hide lasts only until then.
        screen.refreshButton.setVisible(false);
    }
}
