/*
 * Used by LoginSuccessCallback on auto-login: on the main thread it hides the loading indicator
 * and refreshes the menu, doing nothing while no game object exists.
 */
package pw.mirivia.network;

import pw.mirivia.app.Main;

final class LoginPostSuccessTask implements Runnable {
    private LoginSuccessCallback handler;

    LoginPostSuccessTask(LoginSuccessCallback handler) {
        this.handler = handler;
    }

    public final void run() {
        if (Main.getGame() != null) {
            Main.getGame().hideLoading();
            Main.getGame().refreshMenu();
        }
    }
}
