/*
 * Forwards a press to the owner's setCustomFood with true; DisableRunnable is the counterpart and
 * passes false.
 */
package pw.mirivia.ui.popup;

final class EnableRunnable implements Runnable {
    private SettingsScreen owner;

    EnableRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.setCustomFood(true);
    }
}
