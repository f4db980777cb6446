/*
 * List-view badge press: kind 1, from a mode-name match, opens the battle-rating description
 * dialog; kind 2, from the quest key, opens the chart; other kinds do nothing.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ShowOnlineRatingAction implements Runnable {
    private OnlineListBuilder owner;
    private int kind;

    ShowOnlineRatingAction(OnlineListBuilder onlineListBuilder, int btlrPos) {
        owner=onlineListBuilder;
        kind=btlrPos;
    }

    @Override
    public void run() {
        if(kind==1) {
            Main.getGame().showDialog(Strings.DESCRIPTION.get(), Strings.BR_DESC.get(), Strings.OK.get());
        }
        if(kind==2) {
            Main.getGame().showChart();
        }
    }
}
