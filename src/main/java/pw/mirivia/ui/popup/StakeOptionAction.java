/*
 * Press action for the 100, midpoint and full-balance stake buttons; it runs the same betting
 * command and hideScore as StakeChoiceAction, then places the bet 100 ms later.
 */
package pw.mirivia.ui.popup;

final class StakeOptionAction implements Runnable {
    private PvpStakeDialog dialog;
    final String stake;

    StakeOptionAction(PvpStakeDialog dialog, String stake) {
        this.dialog = dialog;
        this.stake = stake;
    }

    @Override
    public final void run() {
        pw.mirivia.app.Main.getServiceHub().getBetting().sendCommand("31");
        pw.mirivia.app.Main.getGame().hideScore();
        pw.mirivia.app.ThreadUtil.runOnMainThreadDelayed(100, new StakeOptionSubmitAction(this));
    }
}
