/*
 * Lobby action that shows the bot description notice; unlike FlbotInfoAction, it does not check
 * whether the server is ready.
 */
package pw.mirivia.menu;

import pw.mirivia.app.Main;
import pw.mirivia.resources.Strings;

final class ShowFlbotInfo
        implements Runnable {

    ShowFlbotInfo(ServerLobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Main.getGame().showNotice(Strings.FLBOT_DESCRIPTION.get());
    }

    private ServerLobbyScreen screen;
}
