/*
 * Runnable posted by LoginDialog's constructor; runs toFront, which builds the login form at most
 * once.
 */
package pw.mirivia.screen;

final class LoginOpenTask implements Runnable {
    private LoginDialog owner;

    LoginOpenTask(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.toFront();
    }
}
