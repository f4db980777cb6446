/*
 * Press action of the donate-ID underline; running it does nothing.
 */
package pw.mirivia.screen;

final class LoginFirstEmptyAction implements Runnable {
    private LoginDialog owner;

    LoginFirstEmptyAction(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {}
}
