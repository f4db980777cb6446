/*
 * Runnable for the back button that rebuilds the screen content through buildContent.
 */
package pw.mirivia.donate;

final class BackAction implements Runnable {
    private DonateScreen2 screen;
    BackAction(DonateScreen2 screen) { this.screen = screen; }

    @Override
    public final void run() {
        screen.buildContent();
    }
}
