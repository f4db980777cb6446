/*
 * Press action for the stake dialog's fight button; its run does nothing.
 */
package pw.mirivia.ui.popup;

final class IgnoreAction implements  Runnable{
    private PvpStakeDialog dialog;

    IgnoreAction(PvpStakeDialog dialog){this.dialog = dialog;}

    @Override
    public final void run() {
    }
}
