package pw.mirivia.donate;

import pw.mirivia.app.Main;

/**
 * Reloads the balance with the stored account id and donate password, then hides the refresh button.
 */
final class RefreshAction implements Runnable {
    private DonateScreen2 screen;
    RefreshAction(DonateScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getProfile().requestBalance(Main.getSettings().getDonateId(), Main.getSettings().getDonatePassword());
        // refreshBalance sets visibility again each frame, so this hide lasts only until then.
        screen.refreshButton.setVisible(false);
    }
}
