/*
 * Press action of the password underline; running it does nothing.
 */
package pw.mirivia.screen;

final class LoginSecondEmptyAction implements Runnable {
    private LoginDialog owner;

    LoginSecondEmptyAction(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {}
}
