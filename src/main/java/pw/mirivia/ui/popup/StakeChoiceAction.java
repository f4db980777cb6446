/*
 * Press action for a fixed stake button: it sends a fixed command to the betting service, hides
 * the score, then places the bet 100 ms later on the main thread.
 */
package pw.mirivia.ui.popup;

final class StakeChoiceAction implements Runnable {
    private PvpStakeDialog dialog;
    /**
     * The button's stake text; StakeSubmitAction parses it as an int.
     */
    final String stake;

    StakeChoiceAction(PvpStakeDialog dialog, String stake) {
        this.dialog = dialog;
        this.stake = stake;
    }

    @Override
    public final void run() {
        pw.mirivia.app.Main.getServiceHub().getBetting().sendCommand("31");
        pw.mirivia.app.Main.getGame().hideScore();
        // The 100 ms delay places the bet only after hideScore() has run.
        pw.mirivia.app.ThreadUtil.runOnMainThreadDelayed(100, new StakeSubmitAction(this));
    }
}
