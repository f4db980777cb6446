/*
 * Press action for the PvP stake dialog's decline button; it calls the game's hideScore.
 */
package pw.mirivia.ui.popup;

final class DeclineAction implements  Runnable{
    private PvpStakeDialog dialog;

    DeclineAction(PvpStakeDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void run(){
        pw.mirivia.app.Main.getGame().hideScore();
    }
}
