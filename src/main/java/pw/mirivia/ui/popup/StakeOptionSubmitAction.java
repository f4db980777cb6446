/*
 * Delayed step of StakeOptionAction: it parses the option's stake text, built from ints by
 * String.valueOf, and places a bet of that amount.
 */
package pw.mirivia.ui.popup;

final class StakeOptionSubmitAction implements Runnable{
    private StakeOptionAction option;

    StakeOptionSubmitAction(StakeOptionAction option){
        this.option = option;
    }

    @Override
    public final void run(){
        pw.mirivia.app.Main.getServiceHub().getBetting().placeBet(Integer.parseInt(option.stake));
    }


}
