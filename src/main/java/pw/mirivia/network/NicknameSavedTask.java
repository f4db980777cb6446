/*
 * Main-thread follow-up once a nickname has been saved: it clears the open alert first and then
 * refreshes the game menu.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class NicknameSavedTask implements Runnable {

    private SetNicknameCallback parent;

    NicknameSavedTask(SetNicknameCallback o) {
        parent = o;
    }

    @Override
    public final void run() {
        Main.getGame().clearAlert();
        Main.getGame().refreshMenu();
    }
}
