/*
 * Press action of the sign-up button; it only asks the game to schedule a hint.
 */
package pw.mirivia.screen;

import pw.mirivia.app.Main;

final class SignUpAction implements Runnable {
    private LoginDialog owner;

    SignUpAction(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Main.getGame().scheduleHint();
    }
}
