/*
 * Delayed step of StakeChoiceAction: it parses the chosen stake text to an int and places that
 * bet.
 */
package pw.mirivia.ui.popup;

final class StakeSubmitAction implements Runnable {
    private StakeChoiceAction choice;

    StakeSubmitAction(StakeChoiceAction choice) {
        this.choice = choice;
    }

    @Override
    public final void run() {
        pw.mirivia.app.Main.getServiceHub().getBetting().placeBet(Integer.parseInt(choice.stake));
    }
}
