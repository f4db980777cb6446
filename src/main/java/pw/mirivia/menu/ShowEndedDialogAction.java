/*
 * render() sets this on the star button whenever the quest key is empty; it shows the DQ_SHORT and
 * DQ_ENDED strings with an OK button.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ShowEndedDialogAction implements Runnable {
    private GameModeScreen screen;

    ShowEndedDialogAction(GameModeScreen modeScreen) {
        screen=modeScreen;
    }

    @Override
    public void run() {
        Main.getGame().showDialog(Strings.DQ_SHORT.get(),Strings.DQ_ENDED.get(),Strings.OK.get());
    }
}
