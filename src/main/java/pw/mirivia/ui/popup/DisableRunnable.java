/*
 * Forwards a press to the owner's setCustomFood with false; EnableRunnable is the counterpart and
 * passes true.
 */
package pw.mirivia.ui.popup;

final class DisableRunnable implements Runnable {
    private SettingsScreen owner;

    DisableRunnable(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.setCustomFood(false);
    }
}
