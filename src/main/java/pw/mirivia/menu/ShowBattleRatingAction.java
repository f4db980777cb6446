/*
 * Press action for a favourites row's badge: kind 1, a mode-name match, opens the battle-rating
 * description dialog; kind 2, the quest mode, opens the chart; any other kind does nothing.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ShowBattleRatingAction implements Runnable {
    private ModeListBuilder owner;
    private int kind;

    ShowBattleRatingAction(ModeListBuilder modeListBuilder, int btlrPos) {
        owner=modeListBuilder;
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
